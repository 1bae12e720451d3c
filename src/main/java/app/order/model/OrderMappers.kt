/*
 * Turns order data into rows for an order list. An Order is first copied field by field into an
 * OrderListItem. That item is then turned into an OrderRow.Item whose date, price and schedule
 * strings are worked out against the device's current date. The update function copies a freshly
 * built item's date, time, price and source item onto an existing row, and leaves its id, title
 * and schedule text as they were.
 */
package app.order.model

import app.base.ViewUtils
import org.koin.core.context.GlobalContext
import app.core.parse.DateFormatter
import app.core.resource.ResourceProvider
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency as Currency2
import com.garmevia.dralarix.data.model.Order
import com.garmevia.dralarix.data.model.OrderListItem
import org.joda.time.LocalDate

/**
 * Koin must already be started with a Currency binding. If it has not been started, the error call
 * throws IllegalStateException before the row is built.
 */
fun OrderListItem.toOrderItem(resources: ResourceProvider): OrderRow.Item {
    val date = LocalDate(this.createdDate)
    // Plain calendar dates in the default time zone are compared, so the time of day is ignored.
    // For example, an order created yesterday at 23:59 shows the yesterday string, and one from
    // two days ago shows the formatted date.
    val localDate: String = if (LocalDate() == date) {
        resources.getString(R.string.today)
    } else if (LocalDate().minusDays(1) == date) {
        resources.getString(R.string.yesterday)
    } else {
        DateFormatter.formatDate(this.createdDate)
    }
    val formattedTime: String = DateFormatter.formatTime(this.createdDate)

    // The currency is resolved from the global Koin container.
    val priceWithSymbol: String = ViewUtils.formatPrice(this.amount.toDouble(),
        (GlobalContext.getOrNull() ?: error("KoinApplication has not been started"))
            .get<Currency2>())

    // isDemoOrder is nullable, and null is treated as not a demo order.
    val orderTitle = if (isDemoOrder == true) "#DemoOrder" else 
        "#${this.orderId}"
    // Gives "<price> · <time>", such as a price followed by " · 14:05", with the time from
    // formatTime.
    val priceAndTime: String = priceWithSymbol +
            " · " +
            formattedTime

    // Schedule text appears only when the flag is true and a start date exists; otherwise it is an
    // empty string.
    val scheduledDate = if (isScheduled == true && this.scheduledStartDate != null) {
        val scheduledDate = LocalDate(this.scheduledStartDate)

        when {
            LocalDate() == scheduledDate -> // Scheduled for today.
                resources.getString(R.string.scheduled_for_today_title)
            // Only today and tomorrow get their own titles, so any other date, past ones included,
            // goes to the formatted "scheduled for" title.
            LocalDate().plusDays(1) == scheduledDate -> // Scheduled for tomorrow.
                resources.getString(R.string.scheduled_for_tomorrow_title)
            else -> {
                val formattedScheduledDate =
                    DateFormatter.formatDate(this.scheduledStartDate)

                resources.getString(R.string.scheduled_for_date_title, formattedScheduledDate)
            }
        }
    } else {
        ""
    }

    return OrderRow.Item(
        id = this.id,
        orderTitle = orderTitle,
        date = localDate,
        time = formattedTime,
        priceAndDate = priceAndTime,
        scheduledDate = scheduledDate,
        price = priceWithSymbol,
        orderListItem = this
    )

}

fun Order.toOrderListItem(): OrderListItem =
    OrderListItem(
        id = id,
        orderId = orderId,
        fulfillmentStatus = fulfillmentStatus,
        fulfillmentStatusDisplay = fulfillmentStatusDisplay,
        fulfillmentMethod = fulfillmentMethod,
        fulfillmentMethodDisplay = fulfillmentMethodDisplay,
        paymentType = paymentType,
        paymentTypeDisplay = paymentTypeDisplay,
        paymentStatus = paymentStatus,
        paymentStatusDisplay = paymentStatusDisplay,
        customer = customer,
        shippingLine = shippingLine,
        amount = amount,
        createdDate = createdDate,
        isArchived = isArchived,
        isScheduled = isScheduled,
        scheduledStartDate = scheduledStartDate,
        scheduledEndDate = scheduledEndDate,
        isDemoOrder = isDemoOrder,
        newlyAddedContents = newlyAddedContents,
        staffAssistance = staffAssistance,
    )

/**
 * Mutates this item in place from another item's display values.
 */
fun OrderRow.Item.update(from: OrderRow.Item) {
    date = from.date
    time = from.time
    priceAndDate = from.priceAndDate
    price = from.price
    orderListItem = from.orderListItem
}
