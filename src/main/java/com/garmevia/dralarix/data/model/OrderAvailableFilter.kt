/*
 * Holds four lists of value/label options and moves them through an Android Parcel by hand.
 * writeToParcel writes each list as an int count followed by each option's two strings, and
 * CREATOR.createFromParcel reads them back in the same order: payment status, fulfillment status,
 * payment type, fulfillment method. Both sides must stay in lockstep because the Parcel carries no
 * field names, so reordering or adding a list on only one side misaligns every later read.
 */
package com.garmevia.dralarix.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every list defaults to empty, so an instance with no options writes four zero counts.
 */
data class OrderAvailableFilter(
    val paymentStatus: List<FilterOption> = emptyList(),
    val fulfillmentStatus: List<FilterOption> = emptyList(),
    val paymentType: List<FilterOption> = emptyList(),
    val fulfillmentMethod: List<FilterOption> = emptyList()
) : Parcelable {
    data class FilterOption(val value: String, val label: String) : Parcelable {
        companion object CREATOR : Parcelable.Creator<FilterOption> {
            override fun createFromParcel(parcel: Parcel): FilterOption {
                // Reads value then label, matching writeToParcel; a null string fails the cast to
                // String and throws.
                return FilterOption(parcel.readString() as String, parcel.readString() as String)
            }

            override fun newArray(size: Int): Array<FilterOption?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The text starts with Item rather than FilterOption, so log lines show that prefix.
         */
        override fun toString(): String = "Item(value=$value, label=$label)"

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(value)
            dest.writeString(label)
        }
    }

    companion object CREATOR : Parcelable.Creator<OrderAvailableFilter> {
        override fun createFromParcel(parcel: Parcel): OrderAvailableFilter {
            // Each list is read as its size followed by the items themselves
            val paymentStatusSize = parcel.readInt()
            // The count read just before presizes the list; a count of 0 skips the loop and yields
            // an empty list.
            val paymentStatus = ArrayList<FilterOption>(paymentStatusSize)
            for (index in 0 until paymentStatusSize) {
                paymentStatus.add(FilterOption.CREATOR.createFromParcel(parcel))
            }
            val fulfillmentStatusSize = parcel.readInt()
            val fulfillmentStatus = ArrayList<FilterOption>(fulfillmentStatusSize)
            for (index in 0 until fulfillmentStatusSize) {
                fulfillmentStatus.add(FilterOption.CREATOR.createFromParcel(parcel))
            }
            val paymentTypeSize = parcel.readInt()
            val paymentType = ArrayList<FilterOption>(paymentTypeSize)
            for (index in 0 until paymentTypeSize) {
                paymentType.add(FilterOption.CREATOR.createFromParcel(parcel))
            }
            val fulfillmentMethodSize = parcel.readInt()
            val fulfillmentMethod = ArrayList<FilterOption>(fulfillmentMethodSize)
            for (index in 0 until fulfillmentMethodSize) {
                fulfillmentMethod.add(FilterOption.CREATOR.createFromParcel(parcel))
            }
            return OrderAvailableFilter(
                paymentStatus,
                fulfillmentStatus,
                paymentType,
                fulfillmentMethod
            )
        }

        override fun newArray(size: Int): Array<OrderAvailableFilter?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: two payment statuses and nothing else writes 2, four strings, then 0, 0, 0; flags
     * are passed unchanged to each option.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(paymentStatus.size)
        for (item in paymentStatus) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(fulfillmentStatus.size)
        for (item in fulfillmentStatus) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(paymentType.size)
        for (item in paymentType) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(fulfillmentMethod.size)
        for (item in fulfillmentMethod) {
            item.writeToParcel(dest, flags)
        }
    }
}
