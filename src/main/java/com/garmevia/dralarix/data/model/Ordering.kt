/*
 * Parcels a value and label pair as two strings, which the private constructor, reached through
 * CREATOR, reads back in the same order.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

data class Ordering(
    val value: String,
    val label: String
) : Parcelable {
    override fun describeContents(): Int = 0 

    override fun writeToParcel(out: Parcel, flags: Int) {out.writeString(value); out.writeString(label)}

    companion object CREATOR : Parcelable.Creator<Ordering> {
        override fun createFromParcel(source: Parcel): Ordering = Ordering(
            parcel = source
        )

        override fun newArray(size: Int): Array<Ordering?> = arrayOfNulls(size)
    }

    private constructor(parcel: Parcel) : this(
        value = parcel.readString()!!,
        label = parcel.readString()!!
    )
}
