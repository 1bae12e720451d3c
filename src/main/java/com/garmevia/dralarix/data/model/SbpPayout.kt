/*
 * Describes a payout with its bank details, amounts, dates and the orders it covers, and moves it
 * through an Android Parcel by hand. writeToParcel writes the fields in declaration order, nesting
 * BankDetail and each PayoutOrder through their own writeToParcel, and CREATOR.createFromParcel
 * reads them back in exactly that order. PayoutOrder in turn nests an Order.Payout, read through
 * kotlinx.parcelize's parcelableCreator. The payoutStatus property maps the raw status string onto
 * PayoutStatus.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.parcelableCreator

data class SbpPayout(
    val id: Long,
    val status: String,
    val statusDisplay: String,
    val bankDetails: BankDetail,
    val amount: Double,
    val amountAfterFee: Double,
    val country: String,
    val payoutDate: Date?,
    val nextPayoutDate: Date?,
    val orders: List<PayoutOrder>
): Parcelable {
    /**
     * Any status that is not a PayoutStatus constant name, including a case mismatch, falls back
     * to PENDING instead of throwing, since the catch covers every Throwable.
     */
    val payoutStatus: PayoutStatus
        get() = try {
            PayoutStatus.valueOf(status)
        } catch (e: Throwable) {
            PayoutStatus.PENDING
        }

    override fun toString(): String =
        "SBPPayout(id=$id, status=$status, statusDisplay=$statusDisplay, bankDetails=$bankDetails, " +
            "amount=$amount, amountAfterFee=$amountAfterFee, country=$country, payoutDate=$payoutDate, " +
            "nextPayoutDate=$nextPayoutDate, orders=$orders)"

    companion object CREATOR : Parcelable.Creator<SbpPayout> {
        override fun createFromParcel(parcel: Parcel): SbpPayout {
            val id = parcel.readLong()
            // The !! turns a null string into a NullPointerException, so status, statusDisplay and
            // country must be written non-null.
            val status = parcel.readString()!!
            val statusDisplay = parcel.readString()!!
            // Hands off to BankDetail's creator at the same point where writeToParcel called
            // bankDetails.writeToParcel.
            val bankDetails = BankDetail.CREATOR.createFromParcel(parcel)
            val amount = parcel.readDouble()
            val amountAfterFee = parcel.readDouble()
            val country = parcel.readString()!!
            // Dates travel through Java serialization; a null date written by writeSerializable
            // reads back as null, which the nullable cast allows.
            val payoutDate = parcel.readSerializable() as Date?
            val nextPayoutDate = parcel.readSerializable() as Date?
            // Orders are read as their count followed by each order
            val ordersSize = parcel.readInt()
            val orders = ArrayList<PayoutOrder>(ordersSize)
            for (index in 0 until ordersSize) {
                orders.add(PayoutOrder.CREATOR.createFromParcel(parcel))
            }
            return SbpPayout(id, status, statusDisplay,
                bankDetails,
                amount, amountAfterFee,
                country,
                payoutDate, nextPayoutDate,
                orders
            )
        }

        override fun newArray(size: Int): Array<SbpPayout?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(status)
        dest.writeString(statusDisplay)
        bankDetails.writeToParcel(dest, flags)
        dest.writeDouble(amount)
        dest.writeDouble(amountAfterFee)
        dest.writeString(country)
        dest.writeSerializable(payoutDate)
        dest.writeSerializable(nextPayoutDate)
        // Example: a payout with three orders writes 3, then for each order two longs, three
        // strings and its nested payout.
        dest.writeInt(orders.size)
        for (order in orders) {
            order.writeToParcel(dest, flags)
        }
    }

    data class PayoutOrder(
        val id: Long,
        val orderId: Long,
        val amount: String,
        val subtotalAmount: String,
        val shippingAmount: String,
        val payout: Order.Payout
    ): Parcelable {
        companion object CREATOR : Parcelable.Creator<PayoutOrder> {
            override fun createFromParcel(parcel: Parcel): PayoutOrder {
                // Arguments are read as id, orderId, amount, subtotalAmount, shippingAmount,
                // payout, mirroring writeToParcel; Kotlin evaluates the reads left to right.
                return PayoutOrder(
                    parcel.readLong(), parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcelableCreator<Order.Payout>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PayoutOrder?> {
                return arrayOfNulls(size)
            }
        }

        override fun toString(): String =
            "Order(id=$id, orderId=$orderId, amount=$amount, subtotalAmount=$subtotalAmount, " +
                "shippingAmount=$shippingAmount, payout=$payout)"

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
            dest.writeLong(orderId)
            dest.writeString(amount)
            dest.writeString(subtotalAmount)
            dest.writeString(shippingAmount)
            payout.writeToParcel(dest, flags)
        }
    }
}
