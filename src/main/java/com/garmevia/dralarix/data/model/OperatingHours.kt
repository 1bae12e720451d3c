/*
 * OperatingHours is a titled, activatable schedule made of BusinessDay entries. toDescriptionText
 * turns the days into one compact summary line. The parcel code writes the scalar fields, then a
 * day count, then each day's own fields inline, and the creator reads back that same layout.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.garmevia.dralarix.R
import app.core.resource.ResourceProvider

data class OperatingHours(
    val id: Long,
    val title: String,
    val isActive: Boolean,
    val days: List<BusinessDay>,
) : Parcelable {
    /**
     * For each day in list order, writes the first two characters of weekdayDisplay and ": ". It
     * then writes the closed text, the all-day text, or hoursFormatted, and the closed text wins
     * over all-day when both flags are set. For example, a closed "Monday" followed by a "Tuesday"
     * with hoursFormatted "9-5" gives "Mo: <closed text>, Tu: 9-5". An empty list gives "".
     */
    fun toDescriptionText(resources: ResourceProvider): String {
        return buildString {
            days.forEach {
                append(it.weekdayDisplay.take(2))

                append(": ")
                append(
                    if (it.isClosed) {
                        resources.getString(R.string.closed)
                    } else if (it.isAllDay) {
                        resources.getString(R.string.all_day)
                    } else {
                        it.hoursFormatted
                    },
                )

                // last() is only called inside the loop, so an empty list never reaches it.
                if (days.last() != it) {
                    append(", ")
                }
            }
        }
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeInt(if (isActive) 1 else 0)
        // Size prefix followed by each day's own parcel data
        parcel.writeInt(days.size)
        // Days are written inline through their own writeToParcel with no class name. The reader
        // therefore reads with BusinessDay's creator directly and depends on this exact layout.
        days.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<OperatingHours> {
                override fun createFromParcel(parcel: Parcel): OperatingHours {
                    val id = parcel.readLong()
                    val title = parcel.readString()!!
                    val isActive = parcel.readInt() != 0
                    // The count sizes the list and bounds the loop, so each day's data is read
                    // exactly once in sequence.
                    val size = parcel.readInt()
                    val days = ArrayList<BusinessDay>(size)
                    for (index in 0 until size) {
                        // parcelableCreator looks up BusinessDay's creator through
                        // kotlinx.parcelize. Each call reads one day's fields from the current
                        // parcel position.
                        days.add(parcelableCreator<BusinessDay>().createFromParcel(parcel))
                    }
                    return OperatingHours(id, title, isActive, days)
                }

                override fun newArray(size: Int): Array<OperatingHours?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
