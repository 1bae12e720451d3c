/*
 * Holds an optional numeric id plus a name and code, and flattens them into an Android Parcel. The
 * nested creator rebuilds the object by reading the fields in the same order that writeToParcel
 * writes them: id flag, id, name, code.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

data class DeliveryAddress(
    val id: Int?,
    val name: String?,
    val code: String?
) : Parcelable {

    override fun toString(): String {
        return "SDeliveryAddress(id=$id, name=$name, code=$code)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the id; a missing id is written as the single flag 0.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        parcel.writeString(code)
    }

    override fun describeContents(): Int = 0

    class DeliveryAddressCreator : Parcelable.Creator<DeliveryAddress> {
        override fun createFromParcel(parcel: Parcel): DeliveryAddress {
            return DeliveryAddress(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DeliveryAddress?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryAddress> = DeliveryAddressCreator()
    }
}
