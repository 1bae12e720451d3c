/*
 * Carries an industry's id, title and optional icon URL. Gson maps the JSON key icon onto iconUrl.
 * The same fields go through a Parcel in a fixed order: id, title, icon URL.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Industry(
    val id: Long = 0,
    val title: String = "",
    @SerializedName("icon") val iconUrl: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(id)
            writeString(title)
            writeString(iconUrl)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Industry> {
        override fun createFromParcel(parcel: Parcel) = Industry(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Industry>(size)
    }
}
