package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A product as the server returns it (v1/ecommerce/products). The product screens receive it in
 * their arguments as a Parcelable.
 */
@Parcelize
data class Product(
    val id: Long,
    val title: String,
    val description: String,
    val categories: List<Category>?,
    val price: Double,
    val salePrice: Double,
    val perItemQuantity: Int,
    val perItemType: ProductUnit,
    val status: ProductStatus,
    val images: List<Image>,
    val manageStock: Boolean,
    val isPopular: Boolean?,
    val stockQuantity: Int,
    val sku: String?,
    val weight: Double?,
    val weightUnit: WeightUnit?,
    val modifierGroups: List<ModifierGroup>?,
    val crossSellGroups: List<CrossSellGroup>?,
    val variants: List<VariantOption>?,
    val combinations: List<ProductCombination>,
    val shareLink: String
) : Parcelable {

    // A sale price of zero or less means the product is not on sale.
    val hasSalePrice: Boolean
        get() = salePrice > 0

    // The price the customer pays: the sale price while there is one, else the regular price.
    val productPrice: Double
        get() = if (hasSalePrice) salePrice else price

    // The regular price, shown struck through next to a sale price.
    val oldPrice: Double
        get() = price

    data class Image(
        val id: Long,
        val image: String,
        val blurhash: String? = null,
        val blurhashHeight: Int? = null,
        val blurhashWidth: Int? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Field order here must match createFromParcel. Each nullable field gets a 0/1 flag first.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(id)
            out.writeString(image)
            out.writeString(blurhash)
            if (blurhashHeight == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(blurhashHeight)
            }
            if (blurhashWidth == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(blurhashWidth)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Image> = object : Parcelable.Creator<Image> {
                override fun createFromParcel(parcel: Parcel): Image = Image(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )

                override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
            }
        }
    }
}
