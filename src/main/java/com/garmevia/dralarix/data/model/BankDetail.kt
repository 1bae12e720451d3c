/*
 * Carries a saved payout account: an optional Bank, the account holder name and number, and
 * verified and default flags, parcelled field by field. A leading int marks whether the nested
 * Bank follows, so reading and writing must keep the same order.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

data class BankDetail(
    val id: Long = 0,
    val disbursementBank: Bank?,
    val bankAccountName: String,
    val bankAccountNumber: String,
    val isVerified: Boolean = true,
    val isDefault: Boolean = true,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BankDetail> {
        override fun createFromParcel(parcel: Parcel) = BankDetail(
            parcel.readLong(), if (parcel.readInt() == 0) null else
                Bank.CREATOR.createFromParcel(parcel), parcel.readString()!!,
            parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<BankDetail?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // An optional Bank gets a presence marker first: null writes 0 and skips all five Bank
        // fields, anything else writes 1 and then the Bank's fields.
        if (disbursementBank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            disbursementBank.writeToParcel(parcel, flags)
        }
        parcel.writeString(bankAccountName)
        parcel.writeString(bankAccountNumber)
        // Booleans travel as ints, 1 for true and 0 for false, and read back as != 0.
        parcel.writeInt(if (isVerified) 1 else 0)
        parcel.writeInt(if (isDefault) 1 else 0)
    }
}
