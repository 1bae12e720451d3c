/*
 * A Parcelable record of an action string and a creation Date. Instances can be passed through
 * Android Bundles and Intents.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class StaffAssistance(val action: String, val createdDate: Date): Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them; a null string throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readSerializable() as Date
    )

    /**
     * The action field is a plain String, so these values are not enforced on it.
     */
    enum class AssistanceAction(val value: String) {
        ASK_BILL("ask_bill"),
        CALL_STAFF("call_staff")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        parcel.writeSerializable(createdDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<StaffAssistance> {
        override fun createFromParcel(parcel: Parcel): StaffAssistance {
            return StaffAssistance(parcel)
        }

        override fun newArray(size: Int): Array<StaffAssistance?> {
            return arrayOfNulls(size)
        }
    }
}
