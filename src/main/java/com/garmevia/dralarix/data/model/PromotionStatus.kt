/*
 * Promotion states, parcelled by their constant name and restored with valueOf.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

enum class PromotionStatus : Parcelable {
    ACTIVE,
    EXPIRED,
    SCHEDULED,
    DISABLED;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PromotionStatus> = object : Parcelable.Creator<PromotionStatus> {

            // Any string other than exactly ACTIVE, EXPIRED, SCHEDULED or DISABLED makes valueOf
            // throw, and a null string fails at !!.
            override fun createFromParcel(source: Parcel): PromotionStatus = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<PromotionStatus?> = arrayOfNulls(size)
        }
    }
}
