/*
 * Parcelable enum of three discount kinds, stored in a Parcel by constant name.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

enum class DiscountType2 : Parcelable {
    PERCENT,
    FIXED,
    FREE_SHIPPING;

    companion object CREATOR : Parcelable.Creator<DiscountType2> {
        /**
         * Null fails the !! check; a name no constant matches makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): DiscountType2 = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<DiscountType2?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = dest.writeString(name)
}
