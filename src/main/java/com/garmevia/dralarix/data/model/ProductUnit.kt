/*
 * ProductUnit pairs a value with its display label. It is parceled as two strings that are read
 * back in the same order.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

data class ProductUnit(
    val value: String,
    val label: String,
) : Parcelable {
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // value is written before label, and createFromParcel reads them in that order with !!, so
        // a null in either slot throws when read.
        parcel.writeString(value)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<ProductUnit> {
                override fun createFromParcel(parcel: Parcel): ProductUnit {
                    return ProductUnit(
                        parcel.readString()!!,
                        parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<ProductUnit?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
