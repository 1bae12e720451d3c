/*
 * Models one loyalty-points transaction with an optional linked order, and turns it into display
 * text and a Parcel form. pointsText and title branch on the transactionType string; EARN and
 * REDEEM titles use order-specific wording from a ResourceProvider taken from global Koin, so Koin
 * must be started first. Each class writes its fields in a fixed order that its CREATOR reads back
 * in the same order.
 */
package com.garmevia.dralarix.data.model

import org.koin.core.context.GlobalContext
import android.os.Parcel
import android.os.Parcelable
import com.garmevia.dralarix.R
import app.core.resource.ResourceProvider
import util.PointsFormatter
import java.util.Date

data class LoyaltyItem(
    val id: Long,
    val order: Order?,
    val note: String?,
    val status: String,
    val statusDisplay: String,
    val transactionType: String,
    val transactionTypeDisplay: String,
    val points: Double,
    val createdDate: Date
) : Parcelable {

    fun pointsText(): String {
        // Only EARN gets an explicit plus sign. Every other type shows only what PointsFormatter
        // returns, so EARN with 5 points reads "+" followed by the formatted 5.
        return if (transactionType == "EARN") "+${PointsFormatter.format(points)}"
        else PointsFormatter.format(points)
    }

    fun title(): String {
        // The match is exact. Any type other than EARN or REDEEM falls back to
        // transactionTypeDisplay unchanged.
        return when (transactionType) {
            "EARN" -> {
                // Resolve the resource provider from the global Koin container
                val koin = GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
                val resourceProvider = koin.get<ResourceProvider>()
                // With no linked order, the argument passed for the order id is null.
                resourceProvider.getString(
                    R.string.loyalty_program_earned_from_order,
                    order?.orderId
                )
            }
            "REDEEM" -> {
                val koin = GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
                val resourceProvider = koin.get<ResourceProvider>()
                resourceProvider.getString(
                    R.string.loyalty_program_redeemed_in_order,
                    order?.orderId
                )
            }
            else -> transactionTypeDisplay
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // This is a presence flag. createFromParcel reads this int first and reads Order fields
        // only when it is nonzero, because nothing else tells the reader whether they follow.
        parcel.writeInt(if (order != null) 1 else 0)
        order?.writeToParcel(parcel, flags)
        parcel.writeString(note)
        parcel.writeString(status)
        parcel.writeString(statusDisplay)
        parcel.writeString(transactionType)
        parcel.writeString(transactionTypeDisplay)
        parcel.writeDouble(points)
        // The reader casts readSerializable back to Date, so this write must stay in step with
        // that last read.
        parcel.writeSerializable(createdDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Order(
        val orderId: Long,
        val orderCode: String
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(orderId)
            parcel.writeString(orderCode)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * It is a named companion, so LoyaltyItem's reader can call Order.CREATOR directly to
         * consume the order fields mid-parcel.
         */
        companion object CREATOR : Parcelable.Creator<Order> {
            override fun createFromParcel(parcel: Parcel): Order {
                return Order(
                    parcel.readLong(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Order?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyItem> {
        /**
         * Fields are read in exactly the order writeToParcel wrote them. The !! on the non-null
         * strings throws if a null came back, while note is read without it.
         */
        override fun createFromParcel(parcel: Parcel): LoyaltyItem {
            return LoyaltyItem(
                parcel.readLong(),
                if (parcel.readInt() == 0) null else Order.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readSerializable() as Date
            )
        }

        override fun newArray(size: Int): Array<LoyaltyItem?> {
            return arrayOfNulls(size)
        }
    }
}
