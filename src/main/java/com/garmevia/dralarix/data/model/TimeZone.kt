/*
 * Pairs a time zone name with its offset string and moves both through a Parcel, timeZone first
 * and offset second.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

data class TimeZone(
    val timeZone: String,
    val offset: String
) : Parcelable {
    /**
     * Both reads assert non-null, so a null in either slot throws; read order must match
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(timeZone)
            writeString(offset)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TimeZone> {
        override fun createFromParcel(parcel: Parcel) = TimeZone(parcel)

        override fun newArray(size: Int) = arrayOfNulls<TimeZone>(size)
    }
}
