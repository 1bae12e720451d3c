/*
 * Holds a titled group of ProductMini items with optional selection bounds and an active flag, and
 * moves it through an Android Parcel by hand. writeToParcel and the Parcel constructor must touch
 * fields in the same order, since a Parcel is read back as a flat sequence. Nullable fields go out
 * as a presence flag followed by the value only when present.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class CrossSellGroup(
    val id: Int,
    val title: String,
    val minToSelect: Int?,
    val maxToSelect: Int?,
    val isActive: Boolean,
    val products: List<ProductMini>?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; any change to one side must be
     * mirrored in the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            ArrayList<ProductMini>(size).apply {
                repeat(size) {
                    add(parcelableCreator<ProductMini>().createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(title)
            // Nullable values are preceded by a presence flag
            if (minToSelect == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(minToSelect)
            }
            if (maxToSelect == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(maxToSelect)
            }
            writeInt(if (isActive) {
                1
            } else {
                0
            })
            if (products == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Writing the count before the items lets the constructor presize the list and
                // know how many entries to read.
                writeInt(products.size)
                for (product in products) {
                    product.writeToParcel(this, flags)
                }
            }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CrossSellGroup> {
        override fun createFromParcel(parcel: Parcel) = CrossSellGroup(parcel)

        override fun newArray(size: Int) = arrayOfNulls<CrossSellGroup>(size)
    }
}
