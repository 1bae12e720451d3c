package app.orders2

import android.view.View
import backend.tap
import backend.AppHostRule
import backend.confirmShownDialog
import backend.Orders
import backend.SHOP_PHONE
import backend.row
import backend.settleUntil
import backend.startShopApp
import backend.tab
import backend.tapTab
import backend.texts
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Orders tab's badge and the list's status counts follow the server's totals as orders change. */
@RunWith(RobolectricTestRunner::class)
class OrderCountsJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend

    private val AppActivity.badged get() = findViewById<BottomNavigationView>(R.id.bottom_navigation_view).getBadge(R.id.tab_orders) != null

    @Test
    fun badgeAndStatusCountsFollowTheOrders() {
        val activity = backend.startShopApp {
            backend.orders.placeOrder(SHOP_PHONE, listOf(Orders.Item(1, "Mango jam", 120.0)), Orders.Buyer("Ana", "Cruz", "+639170000002"))
        }
        // One pending order: the tab shows a badge before the list is opened.
        settleUntil({ "badge: ${activity.badged}" }) { activity.badged }
        activity.tapTab(R.id.tab_orders)
        settleUntil({ "tab: ${activity.tab}" }) { activity.tab is OrderListFragment }
        val list = activity.tab as OrderListFragment
        val chips = list.binding.fulfillmentGroup
        settleUntil({ "chips: ${texts(chips)}" }) { "Pending (1)" in texts(chips) }

        // The owner accepts it: nothing is pending, so the badge goes and the counts move on.
        settleUntil({ "rows: ${texts(list.binding.recyclerView)}" }) { "#1001" in texts(list.binding.recyclerView) }
        tap(row(list.binding.recyclerView, "#1001").findViewById<View>(R.id.btn_positive))
        confirmShownDialog()
        settleUntil({ "chips: ${texts(chips)}, badge: ${activity.badged}" }) { "Accepted (1)" in texts(chips) && !activity.badged }

        // A customer places an order: the socket's news brings the badge and the pending count back.
        backend.orders.placeOrder(SHOP_PHONE, listOf(Orders.Item(2, "Iced coffee", 95.0)), Orders.Buyer("Ben", "Reyes", "+639170000003"))
        settleUntil({ "chips: ${texts(chips)}, badge: ${activity.badged}" }) { "Pending (1)" in texts(chips) && activity.badged }
    }
}
