package app.order

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.orders2.OrderListFragment
import backend.AppHostRule
import backend.Orders
import backend.SHOP_PHONE
import backend.row
import backend.rows
import backend.screen
import backend.settle
import backend.settleUntil
import backend.shownTexts
import backend.startShopApp
import backend.tab
import backend.tapTab
import backend.texts
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Issue 13, job 4: the order detail, opened from a row, loads that order, marks what the customer
 * added viewed and acts on it.
 */
@RunWith(RobolectricTestRunner::class)
class OrderDetailJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend
    private val order get() = backend.orders.orders.getValue(1)

    /** Ana's order (two items, one the customer added since it was seen) opened from its row. */
    private fun openDetail(vararg fields: Pair<String, Any>): Pair<AppActivity, OrderDetailFragment> {
        val activity = backend.startShopApp {
            backend.orders.placeOrder(
                SHOP_PHONE, listOf(Orders.Item(1, "Mango jam", 120.0, 2), Orders.Item(2, "Iced coffee", 95.0)),
                Orders.Buyer("Ana", "Cruz", "+639170000002"),
            ).fields.putAll(mapOf("newly_added_contents" to 1) + fields)
        }
        activity.tapTab(R.id.tab_orders)
        settleUntil({ "tab: ${activity.tab}" }) { activity.tab is OrderListFragment }
        val recycler: RecyclerView = (activity.tab as OrderListFragment).binding.recyclerView
        settleUntil({ "rows: ${rows(recycler)}" }) { rows(recycler).any { "#1001" in it } }
        row(recycler, "#1001").performClick()
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is OrderDetailFragment }
        val detail = activity.screen as OrderDetailFragment
        settleUntil({ "detail: ${detail.binding.toolbar.title} ${shown(detail)}" }) { detail.binding.toolbar.title?.toString() == "#1001" && "Ana Cruz" in shown(detail) }
        return activity to detail
    }

    private fun shown(fragment: Fragment) = shownTexts(fragment.requireView())

    @Test
    fun rowOpensItsOrderMarksTheAddedItemViewedAndAcceptsIt() {
        val (activity, detail) = openDetail()
        // Opening the order marks the added item viewed.
        settleUntil({ "newly added: ${order["newly_added_contents"]}" }) { order["newly_added_contents"] == 0 }

        // Accept order, confirmed: the server has it accepted and the button moves on to shipping.
        assertEquals(activity.getString(R.string.accept_order), detail.binding.btnPositive.text.toString())
        detail.binding.btnPositive.performClick()
        settleUntil({ "dialog" }) { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        settleUntil({ "status: ${order["fulfillment_status"]}" }) { order["fulfillment_status"] == "ACCEPTED" }
        settleUntil({ "button: ${detail.binding.btnPositive.text}" }) { detail.binding.btnPositive.text.toString() == activity.getString(R.string.ship_order_btn) }
    }
}
