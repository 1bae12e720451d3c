/*
 * Describes one delivery option and copies it to and from an Android Parcel by hand. writeToParcel
 * and createFromParcel must handle the fields in the same order and encoding, or every later read
 * picks up the wrong bytes. The nullable type is written after a 0/1 presence marker. The custom
 * payment ids are written as a count followed by that many longs, which readLongList reads back.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

@Suppress("ParcelCreator")
data class Delivery(
    val id: Long,
    val type: DeliveryType?,
    val title: String,
    val description: String,
    val amount: Double,
    val minimumPurchaseAmount: Double,
    val deliveryTime: String,
    val isActive: Boolean,
    val paymentTypes: List<String> = emptyList(),
    val customPaymentTypes: List<Long> = emptyList()
) : Parcelable {

    enum class DeliveryType {
        FLAT_RATE, FREE_SHIPPING, QUOTE_AFTER_ORDER, PICKUP, TABLE_ORDERING
    }


    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        // A 0 marker stands for a null type. A 1 means the enum name string follows, so the reader
        // checks the marker before reading any string.
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(type.name)
        }
        out.writeString(title)
        out.writeString(description)
        out.writeDouble(amount)
        out.writeDouble(minimumPurchaseAmount)
        out.writeString(deliveryTime)
        // The Boolean is stored as an int, and any nonzero value reads back as true.
        out.writeInt(if (isActive) 1 else 0)
        out.writeStringList(paymentTypes)
        // Size first, then each value
        out.writeInt(customPaymentTypes.size)
        for (customPaymentType in customPaymentTypes) {
            out.writeLong(customPaymentType)
        }
    }

    companion object CREATOR : Parcelable.Creator<Delivery> {
        override fun createFromParcel(parcel: Parcel): Delivery =
            Delivery(
                id = parcel.readLong(),
                type = if (parcel.readInt() != 0) DeliveryType.valueOf(parcel.readString()!!) else null,
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                amount = parcel.readDouble(),
                minimumPurchaseAmount = parcel.readDouble(),
                deliveryTime = parcel.readString()!!,
                isActive = parcel.readInt() != 0,
                paymentTypes = parcel.createStringArrayList()!!,
                customPaymentTypes = readLongList(parcel)
            )

        /**
         * Reads the count first, then that many longs. For example, a count of 2 followed by 5 and
         * 9 yields [5, 9], and a count of 0 yields an empty list.
         */
        private fun readLongList(parcel: Parcel): List<Long> {
            val size = parcel.readInt()
            val list = ArrayList<Long>(size)
            var index = 0
            while (index != size) {
                list.add(parcel.readLong())
                index++
            }
            return list
        }

        override fun newArray(size: Int): Array<Delivery?> = arrayOfNulls(size)
    }
}
