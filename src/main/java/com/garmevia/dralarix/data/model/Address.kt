/*
 * Address holds a person's name, phone and postal address so it can be shown on one line or passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel form a
 * pair: one writes the fields in a fixed order and the other reads them back positionally in that
 * same order.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

data class Address(
    val isDefault: Boolean?,
    val country: String,
    val address1: String,
    val address2: String,
    val city: String,
    val firstName: String,
    val lastName: String,
    val phone: String?,
    val barangayName: String?,
    val postalCode: String,
    val provinceName: String?,
    val regionName: String?,
) : Parcelable {
    /**
     * Takes the parts in order from street to country, drops any that are null, empty or only
     * whitespace, and joins the rest with ", ". Names and phone are left out. For example,
     * address1 "12 Main St", address2 "", postalCode "6000", city "Cebu", country "PH" and all
     * nullable parts null give "12 Main St, 6000, Cebu, PH".
     */
    fun line(): String {
        return listOf(
            address1,
            address2,
            barangayName,
            postalCode,
            city,
            provinceName,
            regionName,
            country,
        ).filter { !it.isNullOrBlank() }.joinToString()
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Presence marker, then the value when present
        if (isDefault == null) {
            // A 0 marker tells the reader to skip the second int and use null.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDefault) 1 else 0)
        }
        // This order must match the argument order in createFromParcel exactly, because moving one
        // write shifts every value read after it.
        parcel.writeString(country)
        parcel.writeString(address1)
        parcel.writeString(address2)
        parcel.writeString(city)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        // phone, barangayName, provinceName and regionName may be written as null, and the reader
        // reads them without !!.
        parcel.writeString(phone)
        parcel.writeString(barangayName)
        parcel.writeString(postalCode)
        parcel.writeString(provinceName)
        parcel.writeString(regionName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<Address> {
                // Every non-nullable field is read with !!, so a parcel holding null in one of
                // those slots throws NullPointerException.
                override fun createFromParcel(parcel: Parcel): Address {
                    return Address(
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<Address?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
