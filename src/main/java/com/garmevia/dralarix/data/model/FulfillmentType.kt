/*
 * The three fulfillment ways are parcelled as each constant's name and restored from that name by
 * valueOf.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

/** How an order reaches the buyer; a fee's fulfillment_methods holds these names. */
enum class FulfillmentType : Parcelable {
    DELIVERY,
    PICKUP,
    TABLE_ORDERING,
    ;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FulfillmentType> {
            // A null string fails the !! check, and an unknown name makes valueOf throw, so a name
            // must exactly match a constant.
            override fun createFromParcel(parcel: Parcel): FulfillmentType = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<FulfillmentType?> = arrayOfNulls(size)
        }
    }
}
