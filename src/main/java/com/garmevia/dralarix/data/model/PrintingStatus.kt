/*
 * Records which printer handled which order and its content ids, and moves them through a Parcel.
 * The list goes out as a count followed by each id, and the trailing id comes last.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

data class PrintingStatus(
    val printerId: Int,
    val orderId: Long,
    val contentIds: List<Long>,
    val id: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        MutableList<Long>(parcel.readInt()) {
            parcel.readLong()
        },
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(printerId)
            writeLong(orderId)
            writeInt(contentIds.size)
            for (contentId in contentIds) {
                writeLong(contentId)
            }
            // Written after the list, so the constructor reads it only once every content id has
            // been consumed.
            writeInt(id)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PrintingStatus> {
        override fun createFromParcel(parcel: Parcel) = PrintingStatus(parcel)

        override fun newArray(size: Int) = arrayOfNulls<PrintingStatus>(size)
    }
}
