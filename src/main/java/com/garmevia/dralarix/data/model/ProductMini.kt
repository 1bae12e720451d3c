/*
 * Compact parcelable product record that maps its status to a string resource for display.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcelable
import com.garmevia.dralarix.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductMini(
    val id: Long,
    val title: String,
    val image: String?,
    val status: ProductStatus
) : Parcelable {
    /**
     * Every ProductStatus value needs a branch here, because the when is used as an expression;
     * ACTIVE shows as in stock.
     */
    fun statusTextRes(): Int =
        when (status) {
            ProductStatus.ACTIVE -> R.string.in_stock
            ProductStatus.OUT_OF_STOCK -> R.string.out_of_stock
            ProductStatus.HIDDEN -> R.string.hidden
        }
}
