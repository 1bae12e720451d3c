/*
 * Product attribute kinds, parcelled by constant name and restored with valueOf.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The constants are lowercase, so name and valueOf use exactly color, size and material; valueOf
 * is case-sensitive and rejects COLOR.
 */
enum class ProductAttribute : Parcelable {
    color,
    size,
    material;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProductAttribute> = object : Parcelable.Creator<ProductAttribute> {

            override fun createFromParcel(source: Parcel): ProductAttribute = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<ProductAttribute?> = arrayOfNulls(size)
        }
    }

}
