/*
 * Holds a user's email address, phone number and provider as optional strings; writeToParcel and
 * UserCreator handle the three in the same order.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

data class User (
        val emailAddress: String? = "",
        val phoneNumber: String? = "",
        val provider: String? = ""
) : Parcelable {

    class UserCreator : Parcelable.Creator<User> {

        override fun createFromParcel(parcel: Parcel): User {
            // All three values are passed explicitly, so a null read from the parcel stays null
            // instead of taking the empty-string default.
            return User(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<User?>(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(emailAddress)
            writeString(phoneNumber)
            writeString(provider)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = UserCreator()
    }

}
