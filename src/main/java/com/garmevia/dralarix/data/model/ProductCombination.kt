/*
 * Models one product variant, defined by its option values, with its own prices, status, image,
 * stock and weight, and passed between Android components as a Parcelable written by hand.
 * writeToParcel and ProductCombinationCreator.createFromParcel must handle the fields in exactly
 * the same order. Each nullable field gets an int flag first: 0 means null, 1 means a value
 * follows. CombinationOption reuses the same scheme for its four strings.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

data class ProductCombination(
    val localId: String?,
    val options: List<CombinationOption>,
    val price: Double,
    val salePrice: Double,
    var status: ProductStatus = ProductStatus.ACTIVE,
    val image: Long? = null,
    val productImage: Product.Image? = null,
    val manageStock: Boolean = false,
    var stockQuantity: Int = 0,
    val sku: String? = null,
    val weight: Double? = null,
    val weightUnit: WeightUnit? = null
) : Parcelable {

    companion object {
        val MAX_OPTIONS_COUNT = 3
        val MAX_OPTIONS_VALUE = 15
        val MAX_VARIANTS = 100
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCombination> = ProductCombinationCreator()
    }

    class ProductCombinationCreator : Parcelable.Creator<ProductCombination> {
        override fun createFromParcel(parcel: Parcel): ProductCombination {
            val localId = parcel.readString()
            // The reader expects an int count followed by that many options, so a count of 0 gives
            // an empty list.
            val optionsSize = parcel.readInt()
            val options: MutableList<CombinationOption> = ArrayList(optionsSize)
            for (i in 0 until optionsSize) {
                options.add(CombinationOption.CREATOR.createFromParcel(parcel))
            }
            val price = parcel.readDouble()
            val salePrice = parcel.readDouble()
            // The status travels as its enum name, which must match a ProductStatus constant. A
            // null name fails at !!, and an unknown name makes valueOf throw.
            val status = ProductStatus.valueOf(parcel.readString()!!)
            // The flag is read before the value, so a written 1 followed by a long gives that
            // long, and a 0 skips straight to the next field.
            val image = if (parcel.readInt() == 0) null else parcel.readLong()
            val productImage = if (parcel.readInt() == 0) null else Product.Image.CREATOR.createFromParcel(parcel)
            // Any nonzero int reads as true, matching the 1 or 0 the writer emits.
            val manageStock = parcel.readInt() != 0
            val stockQuantity = parcel.readInt()
            // readString can return null on its own, so sku and localId need no flag.
            val sku = parcel.readString()
            val weight = if (parcel.readInt() == 0) null else parcel.readDouble()
            val weightUnit = if (parcel.readInt() == 0) null else WeightUnit.CREATOR.createFromParcel(parcel)
            return ProductCombination(localId, options, price, salePrice, status, image, productImage, manageStock, stockQuantity, sku, weight, weightUnit)
        }

        override fun newArray(size: Int): Array<ProductCombination?> {
            return arrayOfNulls(size)
        }
    }

    data class CombinationOption(
        val variantType: String,
        val variantTitle: String,
        var value: String,
        var title: String?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CombinationOption> = CombinationOptionCreator()
        }

        class CombinationOptionCreator : Parcelable.Creator<CombinationOption> {
            override fun createFromParcel(parcel: Parcel): CombinationOption {
                // The first three strings are required and fail at !! if null; only title may be
                // null.
                return CombinationOption(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CombinationOption?> {
                return arrayOfNulls(size)
            }
        }

        override fun toString(): String {
            return "Option(variantType=$variantType, variantTitle=$variantTitle, value=$value, title=$title)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(variantType)
            out.writeString(variantTitle)
            out.writeString(value)
            out.writeString(title)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(localId)
        // The writer must emit the count that the reader's loop consumes. Each item the returned
        // iterator yields then writes its own four strings.
        val items = ParcelListWriter.writeList(options, out)
        while (items.hasNext()) {
            (items.next() as CombinationOption).writeToParcel(out, flags)
        }
        out.writeDouble(price)
        out.writeDouble(salePrice)
        // The name is written rather than the ordinal, so reading back depends on the constant
        // names staying unchanged.
        out.writeString(status.name)
        if (image == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(image)
        }
        if (productImage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            productImage.writeToParcel(out, flags)
        }
        // Written as 1 or 0 because there is no boolean flag here, and the reader treats any
        // nonzero value as true.
        out.writeInt(if (manageStock) 1 else 0)
        out.writeInt(stockQuantity)
        out.writeString(sku)
        if (weight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(weight)
        }
        if (weightUnit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            weightUnit.writeToParcel(out, flags)
        }
    }
}
