/*
 * Holds one payment option (title, instruction text, active flag, created and updated dates) as an
 * Android Parcelable. writeToParcel writes the fields in declaration order, and
 * CustomPaymentCreator reads them back in that same order, so any added or reordered field must
 * change in both places.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class CustomPayment(
        val id: Long,
        val title: String,
        val instruction: String,
        val isActive: Boolean,
        val createdDate: Date,
        val updatedDate: Date
) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeLong(id)
                writeString(title)
                writeString(instruction)
                // Written as 1 or 0; the reader treats any nonzero int as true.
                writeInt(if (isActive) 1 else 0)
                writeSerializable(createdDate)
                writeSerializable(updatedDate)
            }
        }

        class CustomPaymentCreator : Parcelable.Creator<CustomPayment> {

                override fun createFromParcel(parcel: Parcel) = CustomPayment(
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readSerializable() as Date,
                        parcel.readSerializable() as Date
                )

                override fun newArray(size: Int) = arrayOfNulls<CustomPayment?>(size)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<CustomPayment> = CustomPaymentCreator()
        }

}
