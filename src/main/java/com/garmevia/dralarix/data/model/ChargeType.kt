/*
 * Each charge type is parcelled as its constant name and rebuilt from the parcel with valueOf.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

enum class ChargeType : Parcelable {
    TAX,
    FEE;

    override fun describeContents() = 0

    /**
     * Renaming a constant breaks parcels written under the old name, because valueOf throws on any
     * name it does not know.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChargeType> = object : Parcelable.Creator<ChargeType> {

            // Expects the constant name that writeToParcel wrote.
            override fun createFromParcel(source: Parcel): ChargeType = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<ChargeType?> = arrayOfNulls(size)
        }
    }
}
