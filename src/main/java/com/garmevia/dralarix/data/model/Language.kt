/*
 * Pairs a language id with its display name as a Parcelable, writing both strings in order and
 * reading them back through LanguageCreator.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

data class Language(val id: String, val name: String) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(id)
                writeString(name)
            }
        }

        class LanguageCreator : Parcelable.Creator<Language> {

                /**
                 * Reads in the same order they are written, id then name; the !! makes a null
                 * string throw here.
                 */
                override fun createFromParcel(parcel: Parcel) = Language(
                        parcel.readString()!!,
                        parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<Language?>(size)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Language> = LanguageCreator()
        }

}
