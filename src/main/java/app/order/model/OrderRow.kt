/*
 * Sealed row types for the order list: a header with a printer notice flag, titled sections, and
 * order items.
 */
package app.order.model

import android.os.Parcelable
import com.garmevia.dralarix.data.model.OrderListItem
import kotlinx.parcelize.Parcelize

sealed class OrderRow {
    data class Header(val showPrinterConnectNotice: Boolean) : OrderRow()
    data class Section(val showDivider: Boolean, val title: String) : OrderRow()

    /**
     * Item is Parcelable, and update refreshes its var display fields in place.
     */
    @Parcelize
    data class Item(
        val id: Long,
        val orderTitle: String,
        var date: String,
        var time: String,
        var priceAndDate: String,
        var scheduledDate: String,
        var price: String,
        var orderListItem: OrderListItem,
    ) : OrderRow(), Parcelable
}
