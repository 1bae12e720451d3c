/*
 * Minimum requirement kinds, parcelled by constant name rather than by ordinal and restored
 * through valueOf.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

enum class MinimumRequirementType : Parcelable {
    MINIMUM_PURCHASE_AMOUNT,
    MINIMUM_QUANTITY_OF_ITEMS;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MinimumRequirementType> =
            object : Parcelable.Creator<MinimumRequirementType> {

                // A null or unmatched string throws here instead of falling back to a default.
                override fun createFromParcel(source: Parcel): MinimumRequirementType = valueOf(source.readString()!!)

                override fun newArray(size: Int): Array<MinimumRequirementType?> = arrayOfNulls(size)
            }
    }
}
