/*
 * Carries a modifier's id, title, optional additional price and active flag through a Parcel.
 * Writing and reading use the same field order.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

@Suppress("ParcelCreator")
data class Modifier(
    val id: Int,
    val title: String,
    val additionalPrice: String?,
    val isActive: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        // additionalPrice may be null. writeString and readString pass null through directly, so
        // no presence marker is needed, unlike Delivery's type.
        out.writeString(additionalPrice)
        // The flag is stored as 1 or 0, and any nonzero value reads back as true.
        out.writeInt(if (isActive) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Modifier> {
        override fun createFromParcel(parcel: Parcel): Modifier =
            Modifier(
                id = parcel.readInt(),
                title = parcel.readString()!!,
                additionalPrice = parcel.readString(),
                isActive = parcel.readInt() != 0,
            )

        override fun newArray(size: Int): Array<Modifier?> = arrayOfNulls(size)
    }
}
