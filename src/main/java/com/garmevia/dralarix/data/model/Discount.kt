/*
 * Holds one discount's settings and usage counters and lets it move between Android components as
 * a Parcelable. writeToParcel writes every field in declaration order, and
 * CREATOR.createFromParcel reads them back in exactly that order. The enum-typed fields are handed
 * to their own writeToParcel and CREATOR. Nullable numbers carry a leading int flag, booleans
 * travel as 1 or 0, and dates use Java serialization.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Discount(
    val id: Long? = null,
    val title: String = "",
    val discountApplyType: DiscountMethod = DiscountMethod.CODE,
    val discountType: DiscountType2 = DiscountType2.PERCENT,
    val appliesTo: DiscountAppliesTo = DiscountAppliesTo.ALL_PRODUCTS,
    val code: String = "",
    val amount: Int = 0,
    val startDate: Date? = null,
    val endDate: Date? = null,
    val minimumRequirements: MinimumRequirementType = MinimumRequirementType.MINIMUM_PURCHASE_AMOUNT,
    val minimumPurchaseAmount: Int = 0,
    val minimumQuantityItem: Int = 1,
    val limitToOneUsePerCustomer: Boolean = false,
    val limitToTotalUses: Boolean = false,
    val numberOfUsers: Int = 0,
    val usedCount: Int = 0,
    val salesGenerated: Double? = null,
    var isActive: Boolean = true,
    val createdDate: Date? = null
): Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Discount> = object : Parcelable.Creator<Discount> {
            // Reads fields in the same sequence writeToParcel writes them. A change on one side
            // must be mirrored on the other, or every later field is read from the wrong position.
            override fun createFromParcel(parcel: Parcel) = Discount(
                id = parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                title = parcel.readString()!!,
                discountApplyType = DiscountMethod.CREATOR.createFromParcel(parcel),
                discountType = DiscountType2.CREATOR.createFromParcel(parcel),
                appliesTo = DiscountAppliesTo.CREATOR.createFromParcel(parcel),
                code = parcel.readString()!!,
                amount = parcel.readInt(),
                startDate = parcel.readSerializable() as Date?,
                endDate = parcel.readSerializable() as Date?,
                minimumRequirements = MinimumRequirementType.CREATOR.createFromParcel(parcel),
                minimumPurchaseAmount = parcel.readInt(),
                minimumQuantityItem = parcel.readInt(),
                limitToOneUsePerCustomer = parcel.readInt() != 0,
                limitToTotalUses = parcel.readInt() != 0,
                numberOfUsers = parcel.readInt(),
                usedCount = parcel.readInt(),
                salesGenerated = parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                isActive = parcel.readInt() != 0,
                createdDate = parcel.readSerializable() as Date?
            )

            override fun newArray(size: Int): Array<Discount?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        // A flag int comes first: 1 followed by the long, or a lone 0 for null. The reader uses
        // this flag to decide whether to consume a long at all.
        id?.let{ out.writeInt(1); out.writeLong(it) } ?: out.writeInt(0)
        out.writeString(title)
        discountApplyType.writeToParcel(out, i)
        discountType.writeToParcel(out, i)
        appliesTo.writeToParcel(out, i)
        out.writeString(code)
        out.writeInt(amount)
        // writeSerializable accepts null, so a missing date is written and read back as null.
        out.writeSerializable(startDate)
        out.writeSerializable(endDate)
        minimumRequirements.writeToParcel(out, i)
        out.writeInt(minimumPurchaseAmount)
        out.writeInt(minimumQuantityItem)
        // Booleans are stored as 1 or 0 and restored by comparing with 0.
        out.writeInt(if (limitToOneUsePerCustomer) 1 else 0)
        out.writeInt(if (limitToTotalUses) 1 else 0)
        out.writeInt(numberOfUsers)
        out.writeInt(usedCount)
        // Uses the same flag scheme as id: 12.5 is written as 1 then 12.5, while null is written
        // as only 0 and the reader skips readDouble.
        salesGenerated?.let{ out.writeInt(1); out.writeDouble(it) } ?: out.writeInt(0)
        out.writeInt(if (isActive) 1 else 0)
        out.writeSerializable(createdDate)
    }

}
