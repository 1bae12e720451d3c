/*
 * Carries one order charge's settings and moves them across Android Parcels. writeToParcel writes
 * the fields in a fixed order, and CREATOR.createFromParcel reads them back in that same order.
 * chargeType and applyType are written and read by their own types' parcel code.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

data class OrderCharge(
    val id: Long,
    val title: String,
    val chargeType: ChargeType,
    val applyType: DiscountType,
    val amount: Double,
    val taxesIncluded: Boolean,
    val fulfillmentMethods : List<String>? = null,
    val isActive: Boolean
): Parcelable {
    override fun toString(): String =
        "$id, title=$title, chargeType=$chargeType, applyType=$applyType, amount=$amount, " +
            "taxesIncluded=$taxesIncluded, fulfillmentMethods=$fulfillmentMethods, isActive=$isActive"

    /**
     * Each read in createFromParcel takes the next value in this sequence. Adding, removing or
     * reordering a write here without the same change there shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.let {
            it.writeLong(id)
            it.writeString(title)
            chargeType.writeToParcel(out, flags)
            applyType.writeToParcel(out, flags)
            it.writeDouble(amount)
            // Booleans go out as ints, 1 or 0, and come back as true for any nonzero value.
            it.writeInt(if (taxesIncluded) 1 else 0)
            // A null list is written so that createStringArrayList returns null, so the optional
            // field stays null after the round trip.
            it.writeStringList(fulfillmentMethods)
            it.writeInt(if (isActive) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<OrderCharge> {
        override fun createFromParcel(parcel: Parcel): OrderCharge {
            return with(parcel) {
                OrderCharge(
                    id = readLong(),
                    title = readString()!!,
                    chargeType = ChargeType.CREATOR.createFromParcel(this),
                    applyType = DiscountType.CREATOR.createFromParcel(this),
                    amount = readDouble(),
                    taxesIncluded = readInt() != 0,
                    fulfillmentMethods = createStringArrayList(),
                    isActive = readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<OrderCharge?> {
            return arrayOfNulls(size)
        }
    }

}
