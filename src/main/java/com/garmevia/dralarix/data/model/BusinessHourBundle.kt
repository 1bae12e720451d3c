/*
 * Carries business-hour settings across Android Parcels through a hand-written Parcelable whose
 * write and read sides must stay in lockstep. writeToParcel emits the two booleans as ints, then a
 * presence flag, a count and each BusinessDay. The private constructor reads the same fields in
 * the same order, and CREATOR routes createFromParcel to it.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class BusinessHourBundle(
    val isBusinessHourEnabled: Boolean = true,
    val isBusinessHourSpecified: Boolean = false,
    val businessHours: List<BusinessDay>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isBusinessHourEnabled) 1 else 0)
        out.writeInt(if (isBusinessHourSpecified) 1 else 0)
        // A leading 0 marks a null list, which is distinct from an empty one: an empty list writes
        // 1 and then a size of 0.
        if (businessHours == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(businessHours.size)
            businessHours.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<BusinessHourBundle> {
        override fun createFromParcel(source: Parcel): BusinessHourBundle = BusinessHourBundle(
            parcel = source
        )

        override fun newArray(size: Int): Array<BusinessHourBundle?> = arrayOfNulls(size)
    }

    private constructor(parcel: Parcel) : this(
        isBusinessHourEnabled = parcel.readInt() != 0,
        isBusinessHourSpecified = parcel.readInt() != 0,
        businessHours = if(parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<BusinessDay>().createFromParcel(parcel) }
    )
}
