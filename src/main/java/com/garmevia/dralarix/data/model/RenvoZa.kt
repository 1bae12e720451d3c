/*
 * An immutable text and heroImage pair, passed through a Parcel as two strings.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

data class RenvoZa(val text: String,
                       val heroImage: String) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes; both fields are non-null, so a null string in
     * the parcel throws at !!.
     */
    private constructor(source: Parcel) : this(source.readString()!!, source.readString()!!)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(heroImage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RenvoZa> = object : Parcelable.Creator<RenvoZa> {
            override fun createFromParcel(source: Parcel): RenvoZa = RenvoZa(source)
            override fun newArray(size: Int): Array<RenvoZa?> = arrayOfNulls(size)
        }
    }
}
