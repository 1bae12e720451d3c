/*
 * A two-constant enum that can travel in a Parcel by writing the constant's name and looking it up
 * again when read.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

enum class DiscountMethod : Parcelable {
    CODE,
    AUTOMATIC,
    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<DiscountMethod> {
                override fun createFromParcel(parcel: Parcel): DiscountMethod {
                    // valueOf throws IllegalArgumentException for a name with no matching
                    // constant, so renaming a constant breaks reading parcels written under the
                    // old name.
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<DiscountMethod?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
