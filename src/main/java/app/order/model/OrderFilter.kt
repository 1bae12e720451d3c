/*
 * Holds the order-list filter settings and implements Parcelable by hand. writeToParcel and
 * createFromParcel must keep the same field order: the four string lists, then the period name,
 * sort, search and the scheduled flag. Changing the order on one side without the other would
 * misread every later field.
 */
package app.order.model

import android.os.Parcel
import android.os.Parcelable

data class OrderFilter(
    val paymentStatuses: List<String> = emptyList(),
    val fulfillmentStatuses: List<String> = emptyList(),
    val fulfillmentMethods: List<String> = emptyList(),
    val paymentTypes: List<String> = emptyList(),
    val period: DateRange = DateRange.ALL_TIME,
    val sort: String? = null,
    val search: String? = null,
    val showScheduledOrder: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeStringList(paymentStatuses)
            writeStringList(fulfillmentStatuses)
            writeStringList(fulfillmentMethods)
            writeStringList(paymentTypes)
            // The period is stored by name and restored with DateRange.valueOf, so a name that no
            // longer exists throws when read.
            writeString(period.name)
            writeString(sort)
            writeString(search)
            // The boolean is written as 1 or 0, and reading treats any non-zero value as true.
            writeInt(if (showScheduledOrder) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<OrderFilter> {
        override fun createFromParcel(parcel: Parcel): OrderFilter {
            return OrderFilter(
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                DateRange.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an all-null array for the platform to fill.
         */
        override fun newArray(size: Int): Array<OrderFilter?> {
            return arrayOfNulls(size)
        }
    }
}
