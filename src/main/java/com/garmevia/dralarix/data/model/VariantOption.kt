/*
 * Models a variant dimension with a type, a title and a list of selectable values, and flattens it
 * into a Parcel. The writer puts type and title, then the value count, then each VariantValue in
 * list order. The reader takes the count first and rebuilds exactly that many values before
 * building the option, so both sides must keep the same order.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

data class VariantOption(
    var variantType: String,
    var variantTitle: String,
    val options: MutableList<VariantValue> = mutableListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(variantType)
        parcel.writeString(variantTitle)
        // The count goes before the values so the reader knows how many entries to read. For
        // example, two options write 2 followed by two value/title pairs.
        parcel.writeInt(options.size)
        for (option in options) {
            option.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VariantOption> {
        override fun createFromParcel(parcel: Parcel): VariantOption {
            val variantType = parcel.readString()!!
            val variantTitle = parcel.readString()!!
            val size = parcel.readInt()
            // The list is presized to the count read. A count of 0 yields an empty list and no
            // value reads.
            val options = ArrayList<VariantValue>(size)
            for (i in 0 until size) {
                options.add(VariantValue.CREATOR.createFromParcel(parcel))
            }
            return VariantOption(variantType, variantTitle, options)
        }

        override fun newArray(size: Int): Array<VariantOption?> {
            return arrayOfNulls(size)
        }
    }

    data class VariantValue(
        val value: String,
        val title: String = ""
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(value)
            parcel.writeString(title)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<VariantValue> {
            override fun createFromParcel(parcel: Parcel): VariantValue {
                return VariantValue(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<VariantValue?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * This prints as Value(...) instead of the data-class default naming.
         */
        override fun toString(): String {
            return "Value(value=$value, title=$title)"
        }
    }
}
