/*
 * Holds one titled order detail line with a copy flag, and writes it into a Parcel and rebuilds it
 * so it can travel between Android components.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable

data class DetailRow(
    val title: String,
    val value: String,
    val canCopy: Boolean
) : Parcelable {

    /**
     * Log output labels the row OrderInfo, not DetailRow.
     */
    override fun toString(): String = "OrderInfo(title=$title, value=$value, canCopy=$canCopy)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value)
        // The flag goes out as 1 or 0, and createFromParcel reads title, value, then flag in this
        // same order.
        parcel.writeInt(if (canCopy) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailRow> = object : Parcelable.Creator<DetailRow> {
            override fun createFromParcel(parcel: Parcel): DetailRow {
                return DetailRow(
                    title = parcel.readString()!!,
                    value = parcel.readString()!!,
                    canCopy = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<DetailRow?> {
                return arrayOfNulls(size)
            }
        }
    }
}
