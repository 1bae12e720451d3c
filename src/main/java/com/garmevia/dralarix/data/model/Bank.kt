/*
 * Holds one bank entry (numeric id, channel code and type, name, optional logo) and flattens it to
 * and from an Android Parcel. The creator must read fields in exactly the order writeToParcel
 * writes them.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

data class Bank(
    val id: Int,
    val channelCode: String,
    val channelType: String,
    val bankName: String,
    val logo: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Bank> {
        override fun createFromParcel(parcel: Parcel): Bank {
            // Reads fields in write order. The three required strings are forced with !!, so a
            // parcel without them throws, while logo may come back null.
            return Bank(
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Bank?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(channelCode)
        parcel.writeString(channelType)
        parcel.writeString(bankName)
        parcel.writeString(logo)
    }
}
