/*
 * NotificationSettings holds four on/off preferences, with SMS on and the rest off by default. It
 * is parceled as four ints that are written and then read back positionally in the same order.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

data class NotificationSettings(
    val sms: Boolean = true,
    val email: Boolean = false,
    val newsletter: Boolean = false,
    val newOrderAlarm: Boolean = false,
) : Parcelable {
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Each Boolean is written as 1 or 0. On reading, any non-zero int counts as true.
        parcel.writeInt(if (sms) 1 else 0)
        parcel.writeInt(if (email) 1 else 0)
        parcel.writeInt(if (newsletter) 1 else 0)
        parcel.writeInt(if (newOrderAlarm) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<NotificationSettings> {
                override fun createFromParcel(parcel: Parcel): NotificationSettings {
                    // All four values are passed positionally, so the constructor defaults never
                    // apply here, and the argument order must match the write order above.
                    return NotificationSettings(
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<NotificationSettings?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
