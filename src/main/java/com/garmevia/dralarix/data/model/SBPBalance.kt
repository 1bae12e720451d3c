/*
 * Holds two money amounts after fees, a balance and a total paid, both as Double, and passes them
 * through a Parcel.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

data class SBPBalance(val balanceAfterFee: Double,
                      val totalPaidAfterFee: Double) : Parcelable {
    /**
     * Reads balanceAfterFee and then totalPaidAfterFee, the same order writeToParcel uses; because
     * both are doubles, swapping the order would silently exchange the two values.
     */
    private constructor(source: Parcel) : this(
            source.readDouble(),
            source.readDouble())

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(balanceAfterFee)
        out.writeDouble(totalPaidAfterFee)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SBPBalance> = object : Parcelable.Creator<SBPBalance> {
            override fun createFromParcel(source: Parcel): SBPBalance = SBPBalance(source)
            override fun newArray(size: Int): Array<SBPBalance?> = arrayOfNulls(size)
        }
    }
}
