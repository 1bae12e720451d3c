/*
 * Carries a table name and an active flag across Android parcels. writeToParcel writes the name
 * and then the flag as an int, and AddTableRequestCreator reads them back in that same order.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

data class AddTableRequest(val name:String, val isActive:Boolean): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddTableRequest> = AddTableRequestCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        out.writeInt(if (isActive) 1 else 0)
    }
}

class AddTableRequestCreator : Parcelable.Creator<AddTableRequest> {
    override fun createFromParcel(parcel: Parcel): AddTableRequest {
        return AddTableRequest(parcel.readString()!!, 0 != parcel.readInt())
    }

    override fun newArray(size: Int): Array<AddTableRequest?> {
        return arrayOfNulls(size)
    }
}
