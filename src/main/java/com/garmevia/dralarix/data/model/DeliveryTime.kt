/*
 * Pairs a stored value with its display label. Both strings are written to a Parcel in that order
 * and read back in the same order.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

@Suppress("ParcelCreator")
data class DeliveryTime(
    val value: String,
    val label: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        out.writeString(label)
    }

    companion object CREATOR : Parcelable.Creator<DeliveryTime> {
        /**
         * The non-null assertions throw NullPointerException if either string came back null.
         */
        override fun createFromParcel(parcel: Parcel): DeliveryTime = DeliveryTime(
            value = parcel.readString()!!,
            label = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<DeliveryTime?> = arrayOfNulls(size)
    }
}
