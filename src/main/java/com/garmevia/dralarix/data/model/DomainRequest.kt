/*
 * Wraps a single domain string as a Parcelable payload. The parcel holds only that string, and
 * reading it back throws if it is null.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

data class DomainRequest(
    val domain: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DomainRequest> {
        override fun createFromParcel(parcel: Parcel): DomainRequest {
            return DomainRequest(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DomainRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(domain)
    }
}
