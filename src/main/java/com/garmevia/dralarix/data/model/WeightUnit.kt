/*
 * Pairs a stored value with its display label for weights. Both strings are written to a Parcel
 * and read back in that same order.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

@Suppress("ParcelCreator")
data class WeightUnit(
    val value: String,
    val label: String
) : Parcelable {


    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        out.writeString(label)
    }

    companion object CREATOR : Parcelable.Creator<WeightUnit> {
        /**
         * The non-null assertions throw NullPointerException if either string came back null.
         */
        override fun createFromParcel(parcel: Parcel): WeightUnit = WeightUnit(
            value = parcel.readString()!!,
            label = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<WeightUnit?> = arrayOfNulls(size)
    }
}
