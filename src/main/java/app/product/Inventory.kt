package app.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Properties (and so hashing and parcel order) start with manageStock;
// the public constructor takes the stock quantity first.
@Parcelize
data class Inventory private constructor(
    val manageStock: Boolean,
    val stockQuantity: Int,
    val sku: String?,
) : Parcelable {
    constructor(stockQuantity: Int, sku: String?, manageStock: Boolean) : this(manageStock, stockQuantity, sku)

    override fun toString(): String = "Inventory(manageStock=$manageStock, stockQuantity=$stockQuantity$sku)"
}
