/*
 * Discount kinds, parcelled by their constant name and restored with valueOf.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

enum class DiscountType : Parcelable {
    PERCENT,
    FIXED;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DiscountType> = object : Parcelable.Creator<DiscountType> {

            // A null string fails at !!, and valueOf throws IllegalArgumentException for an
            // unknown name, so renaming PERCENT or FIXED stops parcels that hold the old name from
            // being read.
            override fun createFromParcel(source: Parcel): DiscountType = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<DiscountType?> = arrayOfNulls(size)
        }
    }
}
