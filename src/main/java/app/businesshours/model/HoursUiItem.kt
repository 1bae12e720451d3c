/*
 * Defines the rows of a business-hours list: one parcelable row per weekday, and a footer that
 * carries a following flag. Writing and reading must visit the fields in the same order: id,
 * weekday, display name, open time, close time, then the two nullable flags. If either side
 * changes that order, rows read back with shifted values.
 */
package app.businesshours.model

import android.os.Parcel
import android.os.Parcelable

sealed class HoursUiItem {
    data class BusinessHourUI(
        val id: Long,
        val weekday: Int,
        val weekdayDisplay: String,
        val openTime: String?,
        val closeTime: String?,
        val isClosed: Boolean?,
        val isAllDay: Boolean?
    ) : HoursUiItem(), Parcelable {
        // Nullable booleans are stored as a presence flag followed by the value.
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        /**
         * Each nullable flag takes one int 0 when null, or 1 followed by 1 or 0 for true or false.
         * For example, isClosed = false writes 1 then 0, and isAllDay = null writes a single 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(id)
            out.writeInt(weekday)
            out.writeString(weekdayDisplay)
            out.writeString(openTime)
            out.writeString(closeTime)
            if (isClosed == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (isClosed) 1 else 0)
            }
            if (isAllDay == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (isAllDay) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The Parcelable machinery looks this object up by the name CREATOR to rebuild rows.
         * newArray returns an array of the requested size filled with nulls.
         */
        companion object CREATOR : Parcelable.Creator<BusinessHourUI> {
            override fun createFromParcel(parcel: Parcel): BusinessHourUI {
                return BusinessHourUI(parcel)
            }

            override fun newArray(size: Int): Array<BusinessHourUI?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class FollowHoursFooter(val isFollowing: Boolean) : HoursUiItem()
}
