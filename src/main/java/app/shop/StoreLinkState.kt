/*
 * Parcelable holder for a store link and two flags, written and read by hand. Fields are written
 * in the order shopLink, canChangeDomain, hasProPlan, and createFromParcel must read them in that
 * same order. Each Boolean is stored as an Int, 1 for true and 0 for false, and any non-zero Int
 * reads back as true.
 */
package app.shop

import android.os.Parcel
import android.os.Parcelable

data class StoreLinkState(
    val shopLink: String,
    val canChangeDomain: Boolean,
    val hasProPlan: Boolean
) : Parcelable {

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(shopLink)
        parcel.writeInt(if (canChangeDomain) 1 else 0)
        parcel.writeInt(if (hasProPlan) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StoreLinkState> {
        override fun createFromParcel(
            parcel: Parcel
        ): StoreLinkState = StoreLinkState(
            shopLink = parcel.readString()!!,
            canChangeDomain = parcel.readInt() != 0,
            hasProPlan = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<StoreLinkState?> = arrayOfNulls(size)
    }
}
