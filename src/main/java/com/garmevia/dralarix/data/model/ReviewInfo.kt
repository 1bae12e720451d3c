/*
 * Average rating and total review count, parcelled as a float followed by a long.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

data class ReviewInfo(val avgRate: Float,
                      val totalCount: Long) : Parcelable {
    /**
     * Reads must follow the write order, float then long, because the Parcel stores raw values
     * without names.
     */
    private constructor(source: Parcel) : this(
            source.readFloat(),
            source.readLong())

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(avgRate)
        out.writeLong(totalCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewInfo> = object : Parcelable.Creator<ReviewInfo> {
            override fun createFromParcel(source: Parcel): ReviewInfo = ReviewInfo(source)
            override fun newArray(size: Int): Array<ReviewInfo?> = arrayOfNulls(size)
        }
    }
}
