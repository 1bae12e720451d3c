/*
 * Drives the shop app under Robolectric against the test backend and checks that the open Orders
 * list follows server-side order events without any user action. One order is placed before
 * start-up. The test then waits for exactly one socket to be open for the shop and opens the
 * Orders tab. It then changes orders on the backend and polls the list's adapter until each change
 * shows. The socket count is awaited before any change, so each later change arrives on a live
 * connection. After the drop, the count must return to one before the next order is placed.
 */
package app.orders2

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.order.list.OrderListAdapter
import app.order.model.OrderRow
import backend.AppHostRule
import backend.Orders
import backend.SHOP_PHONE
import backend.ownerApi
import backend.rows
import backend.settle
import backend.settleUntil
import backend.startShopApp
import backend.tab
import backend.tapTab
import com.garmevia.dralarix.R
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The order websocket keeps the open list up to date, and reconnects when dropped. */
@RunWith(RobolectricTestRunner::class)
class LiveOrdersJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend

    /**
     * Reads the paged adapter's snapshot rather than the views, so rows the RecyclerView has not
     * laid out still count. The adapter must be a ConcatAdapter holding exactly one
     * OrderListAdapter, or single() fails.
     */
    private fun items(list: RecyclerView) = (list.adapter as ConcatAdapter).adapters.filterIsInstance<OrderListAdapter>().single()
        .snapshot().items.filterIsInstance<OrderRow.Item>()

    @Test
    fun placedAndChangedOrdersReachTheOpenList() {
        val ana = Orders.Buyer("Ana", "Cruz", "+639170000002")
        val activity = backend.startShopApp {
            backend.orders.placeOrder(SHOP_PHONE, listOf(Orders.Item(1, "Mango jam", 120.0)), ana, method = "TABLE_ORDERING")
        }
        settleUntil({ "sockets: ${backend.orders.openSockets("corner-shop")}" }) { backend.orders.openSockets("corner-shop") == 1 }
        activity.tapTab(R.id.tab_orders)
        settleUntil({ "tab: ${activity.tab}" }) { activity.tab is OrderListFragment }
        val recycler = (activity.tab as OrderListFragment).binding.recyclerView
        settleUntil({ "rows: ${rows(recycler)}" }) { items(recycler).map { it.orderTitle } == listOf("#1001") }

        // A customer orders: ORDER_PLACED reloads the list.
        backend.orders.placeOrder(SHOP_PHONE, listOf(Orders.Item(2, "Iced coffee", 95.0)), Orders.Buyer("Ben", "Reyes", "+639170000003"))
        // The list runs newest first, so the new order #1002 sits above #1001.
        settleUntil({ "rows: ${rows(recycler)}" }) { items(recycler).map { it.orderTitle } == listOf("#1002", "#1001") }

        // The order is accepted on another device: STATUS_UPDATED updates its row.
        runBlocking { backend.ownerApi().updateNextFulfillmentStatus(1, mapOf("status" to "PENDING")) }
        settleUntil({ "rows: ${rows(recycler)}" }) { rows(recycler).any { "#1001" in it && "Preparing" in it } }

        // The table calls the staff: ORDER_UPDATED updates its row.
        backend.orders.askStaff(backend.orders.orders.getValue(1), "call_staff")
        settleUntil({ "rows: ${rows(recycler)}" }) { rows(recycler).any { "#1001" in it && "Staff requested" in it } }

        // The connection drops: the app connects again (ten seconds on) and hears of the next order.
        backend.orders.dropSockets()
        settle(5)
        // Settling first lets the drop take effect before the count is polled. The second argument
        // widens this wait, which has to span the delay before the app reconnects.
        settleUntil({ "sockets: ${backend.orders.openSockets("corner-shop")}" }, 200) { backend.orders.openSockets("corner-shop") == 1 }
        backend.orders.placeOrder(SHOP_PHONE, listOf(Orders.Item(3, "Pandesal", 60.0)), Orders.Buyer("Carla", "Santos", "+639170000004"))
        settleUntil({ "rows: ${rows(recycler)}" }) { items(recycler).map { it.orderTitle } == listOf("#1003", "#1002", "#1001") }
    }
}
