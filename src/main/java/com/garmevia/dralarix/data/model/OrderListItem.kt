/*
 * Represents one row of an order list and serves as a FulfillmentInfo, exposing its fulfillment
 * status, method, shipping line and scheduling flag but no contents. writeToParcel writes each
 * field in constructor order, and OrderListItemCreator reads them back in exactly that order. Any
 * field that is added, removed or reordered must change both methods together. Nullable booleans
 * and nested objects carry a 0/1 presence flag, and the staff list is preceded by its size.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.parcelableCreator

data class OrderListItem(
    val id: Long,
    val orderId: String,
    override val fulfillmentStatus: String,
    val fulfillmentStatusDisplay: String,
    override val fulfillmentMethod: String?,
    val fulfillmentMethodDisplay: String?,
    val paymentType: String?,
    val paymentTypeDisplay: String?,
    val paymentStatus: String,
    val paymentStatusDisplay: String,
    val customer: Customer?,
    override val shippingLine: Order.ShippingLine?,
    val amount: String,
    val createdDate: Date,
    val isArchived: Boolean?,
    override val isScheduled: Boolean?,
    val scheduledStartDate: Date?,
    val scheduledEndDate: Date?,
    val isDemoOrder: Boolean?,
    val newlyAddedContents: Int,
    val staffAssistance: List<StaffAssistance>
) : Parcelable, FulfillmentInfo {
    /**
     * Always an empty list, so code reading contents through FulfillmentInfo sees nothing for a
     * list item.
     */
    override val contents: List<Order.Content>
        get() = listOf()

    // Title of the shipping line, or "-" when there is none.
    fun getShippingLineTitle() = shippingLine?.title ?: "-"

    override fun toString(): String {
        return "OrderListItem(id=$id, orderId=$orderId, fulfillmentStatus=$fulfillmentStatus, fulfillmentStatusDisplay=$fulfillmentStatusDisplay, fulfillmentMethod=$fulfillmentMethod, fulfillmentMethodDisplay=$fulfillmentMethodDisplay, paymentType=$paymentType, paymentTypeDisplay=$paymentTypeDisplay, paymentStatus=$paymentStatus, paymentStatusDisplay=$paymentStatusDisplay, customer=$customer, shippingLine=$shippingLine, amount=$amount, createdDate=$createdDate, isArchived=$isArchived, isScheduled=$isScheduled, scheduledStartDate=$scheduledStartDate, scheduledEndDate=$scheduledEndDate, isDemoOrder=$isDemoOrder, newlyAddedContents=$newlyAddedContents, staffAssistance=$staffAssistance)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(orderId)
        parcel.writeString(fulfillmentStatus)
        parcel.writeString(fulfillmentStatusDisplay)
        parcel.writeString(fulfillmentMethod)
        parcel.writeString(fulfillmentMethodDisplay)
        parcel.writeString(paymentType)
        parcel.writeString(paymentTypeDisplay)
        parcel.writeString(paymentStatus)
        parcel.writeString(paymentStatusDisplay)
        // Nested parcelables get the same presence flag as other nullable values, and the creator
        // checks that flag before calling the nested creator.
        if (customer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customer.writeToParcel(parcel, flags)
        }
        if (shippingLine == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shippingLine.writeToParcel(parcel, flags)
        }
        parcel.writeString(amount)
        parcel.writeSerializable(createdDate)
        if (isArchived == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A nullable boolean takes two ints: the presence flag, then 1 for true or 0 for
            // false. For example, isArchived=false writes 1,0 and reads back as false, while null
            // writes only 0.
            parcel.writeInt(if (isArchived) 1 else 0)
        }
        if (isScheduled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isScheduled) 1 else 0)
        }
        // Nullable dates need no presence flag, because writeSerializable records a null itself
        // and readSerializable returns it, which the creator casts to Date?.
        parcel.writeSerializable(scheduledStartDate)
        parcel.writeSerializable(scheduledEndDate)
        if (isDemoOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDemoOrder) 1 else 0)
        }
        parcel.writeInt(newlyAddedContents)
        // The count goes before the entries so the creator knows how many to read, and an empty
        // list writes just 0.
        parcel.writeInt(staffAssistance.size)
        for (staffAssistance1 in staffAssistance) {
            staffAssistance1.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    class OrderListItemCreator : Parcelable.Creator<OrderListItem> {
        override fun createFromParcel(parcel: Parcel): OrderListItem = OrderListItem(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else Customer.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<Order.ShippingLine>().createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readSerializable() as Date,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readInt(),
            MutableList(parcel.readInt()) {
                StaffAssistance.CREATOR.createFromParcel(
                    parcel
                )
            }
        )

        /**
         * Used by Parcel when reading arrays, with every slot starting as null.
         */
        override fun newArray(size: Int): Array<OrderListItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderListItem> = OrderListItemCreator()
    }
}
