/*
 * Carries one availability flag through a Parcel as an int. Here 1 means available, and any
 * non-zero value reads back as true.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

data class DomainStatus(
    val available: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DomainStatus> {
        override fun createFromParcel(parcel: Parcel): DomainStatus {
            return DomainStatus(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DomainStatus?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (available) 1 else 0)
    }
}
