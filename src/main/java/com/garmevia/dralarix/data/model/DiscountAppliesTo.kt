/*
 * Lists what a discount can target and parcels each constant by its name, which CREATOR turns back
 * into the constant with valueOf.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

enum class DiscountAppliesTo: Parcelable{
    ALL_PRODUCTS,
    PRODUCTS,
    COLLECTIONS;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscountAppliesTo> =
            object : Parcelable.Creator<DiscountAppliesTo> {
                override fun createFromParcel(parcel: Parcel): DiscountAppliesTo{
                    // Because the name is stored, reordering constants keeps parcels readable, but
                    // renaming one makes valueOf throw IllegalArgumentException.
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<DiscountAppliesTo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
