/*
 * Holds a country's code, name, calling code, SMS flag, phone number masks and payment types, and
 * moves it across Android parcels. The Parcel constructor reads fields in the order writeToParcel
 * writes them, and CREATOR passes parcels to that constructor. getSortedMasks turns digit masks
 * into star groups ordered by StarCountComparator.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

data class Country(val code: String, val name: String, val callingCode: Int, val smsEnabled: Boolean,
                   val phonenumberMask: List<String>, val paymentTypes: List<String>) : Parcelable {
    /**
     * The !! casts throw if the parcel holds a null string or list at these positions.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readInt(),
        0 != source.readInt(),
        source.createStringArrayList()!!,
        source.createStringArrayList()!!
    )

    fun getFlagEmoji(countryCode: String): String {
        // Each letter A-Z becomes its regional indicator symbol, built as big-endian UTF-16 bytes
        val letters = countryCode.filter { it in 'A'..'Z' }
        val bytes = letters
                .map { it.code.toByte() }
                .flatMap { listOf<Byte>(-40, 60, -35, (it - 65 - 26).toByte()) }
        return String(bytes.toByteArray(), Charsets.UTF_16)
    }

    /**
     * Example: masks "3-3-4" and "2-4" become "*** *** ****" and "** ****", and the second sorts
     * first with 6 stars against 10; a non-numeric group throws NumberFormatException.
     */
    fun getSortedMasks(): List<String> = phonenumberMask.map {
        it
                .split("-")
                .map { it.toInt() }
                .map { "*".repeat(it) }
                .joinToString(" ", transform = { it })
    }
            .sortedWith(StarCountComparator())

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        this.writeString(code)
        this.writeString(name)
        this.writeInt(callingCode)
        this.writeInt((if (smsEnabled) 1 else 0))
        this.writeStringList(phonenumberMask)
        writeStringList(paymentTypes)
        Unit
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Country> = object : Parcelable.Creator<Country> {
            override fun createFromParcel(source: Parcel): Country = Country(source)
            override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
        }
    }
}
