/*
 * Parcels pickup date strings and pickup time strings as two string lists, which are written and
 * read in the same order.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

data class SDeliveryTimeSlots(
    val pickupDates: List<String> = emptyList(),
    val pickupTimes: List<String> = emptyList(),
): Parcelable{
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(pickupDates)
        out.writeStringList(pickupTimes)
    }

    companion object CREATOR : Parcelable.Creator<SDeliveryTimeSlots> {
        override fun createFromParcel(source: Parcel): SDeliveryTimeSlots = SDeliveryTimeSlots(
            parcel = source
        )

        override fun newArray(size: Int): Array<SDeliveryTimeSlots?> = arrayOfNulls(size)
    }
    private constructor(parcel: Parcel) : this(
        pickupDates = parcel.createStringArrayList()!!,
        pickupTimes = parcel.createStringArrayList()!!
    )
}
