/*
 * Carries table-ordering settings, meaning table count, active and auto-accept flags and optional
 * payment type lists, across Android parcels. writeToParcel and the Parcel constructor must keep
 * the same field order, and CREATOR routes unparceling through that constructor.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

data class TableOrderingRequest(
        val numberOfTables: Int,
        val isActive: Boolean,
        val isAutoAcceptOrderEnabled: Boolean,
        val paymentTypes: List<String>? = null,
        val customPaymentTypes: List<Long>? = null
) : Parcelable {

    /**
     * A null paymentTypes list round-trips as null, since writeStringList records null and
     * createStringArrayList returns null for it.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            0 != source.readInt(),
            0 != source.readInt(),
            source.createStringArrayList(),
            if (0 != source.readInt()) {
                // The size comes right after the flag; for example, flag 1, size 2, then two longs
                // rebuild a two-element list.
                val size = source.readInt()
                val customPaymentTypes = ArrayList<Long>(size)
                for (i in 0 until size) {
                    customPaymentTypes.add(source.readLong())
                }
                customPaymentTypes
            } else {
                null
            })

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        this.writeInt(numberOfTables)
        // Booleans are stored as 1 or 0 and read back as true for any nonzero value.
        this.writeInt((if (isActive) 1 else 0))
        this.writeInt((if (isAutoAcceptOrderEnabled) 1 else 0))
        this.writeStringList(paymentTypes)
        val customPaymentTypes = this@TableOrderingRequest.customPaymentTypes
        // A presence flag precedes the list: 0 for null, 1 followed by size and values
        if (customPaymentTypes == null) {
            this.writeInt(0)
        } else {
            this.writeInt(1)
            this.writeInt(customPaymentTypes.size)
            customPaymentTypes.forEach { this.writeLong(it) }
        }
        Unit
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TableOrderingRequest> = object : Parcelable.Creator<TableOrderingRequest> {
            override fun createFromParcel(source: Parcel): TableOrderingRequest = TableOrderingRequest(source)
            override fun newArray(size: Int): Array<TableOrderingRequest?> = arrayOfNulls(size)
        }
    }
}
