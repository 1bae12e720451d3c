package app.orders2

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import backend.tap
import backend.tapItem
import backend.type
import androidx.recyclerview.widget.RecyclerView
import app.order.CancelReasonDialogFragment
import app.order.OrderDetailFragment
import app.order.QuickOrderDialogFragment
import backend.AppHostRule
import backend.Orders
import backend.SHOP_PHONE
import backend.ownerApi
import backend.confirmShownDialog
import backend.row
import backend.rows
import backend.settle
import backend.settleUntil
import backend.shownTexts
import backend.screen
import backend.startShopApp
import backend.tab
import backend.tapTab
import backend.texts
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The row's action button moves an order on; the quick sheet (long press) shows it and cancels it. */
@RunWith(RobolectricTestRunner::class)
class ActOnOrderJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend

    private fun openOrders(): Pair<AppActivity, RecyclerView> {
        val activity = backend.startShopApp {
            backend.orders.placeOrder(SHOP_PHONE, listOf(Orders.Item(1, "Mango jam", 120.0, 2)), Orders.Buyer("Ana", "Cruz", "+639170000002"))
            backend.orders.placeOrder(SHOP_PHONE, listOf(Orders.Item(2, "Iced coffee", 95.0)), Orders.Buyer("Ben", "Reyes", "+639170000003"))
        }
        activity.tapTab(R.id.tab_orders)
        settleUntil({ "tab: ${activity.tab}" }) { activity.tab is OrderListFragment }
        val recycler = (activity.tab as OrderListFragment).binding.recyclerView
        settleUntil({ "rows: ${rows(recycler)}" }) { rows(recycler).any { "#1001" in it } }
        return activity to recycler
    }

    /** The user taps the row's action button and confirms in the dialog it opens. */
    private fun act(recycler: RecyclerView, order: String, button: String) {
        tap(row(recycler, order).findViewById<View>(R.id.btn_positive).also { assertEquals(button, (it as android.widget.TextView).text.toString()) })
        settle(2)
        confirm()
    }

    /** The user taps the positive button of the dialog that shows. */
    private fun confirm() = tap(ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1))

    @Test
    fun rowButtonAcceptsShipsAndCompletes() {
        val (activity, recycler) = openOrders()
        act(recycler, "#1001", "Accept order")
        settleUntil({ "rows: ${rows(recycler)}" }) { rows(recycler).any { "#1001" in it && "Accepted" in it } }
        assertEquals("ACCEPTED", backend.orders.orders.getValue(1)["fulfillment_status"])
        act(recycler, "#1001", "Ship")
        settleUntil({ "rows: ${rows(recycler)}" }) { rows(recycler).any { "#1001" in it && "Shipped" in it } }
        act(recycler, "#1001", "Order completed")
        settleUntil({ "rows: ${rows(recycler)}" }) { rows(recycler).any { "#1001" in it && "Completed" in it } }
        assertEquals("COMPLETED", backend.orders.orders.getValue(1)["fulfillment_status"])

        // Ben's order was accepted on another device: the row, still pending here, is refused.
        backend.orders.dropSockets()
        runBlocking { backend.ownerApi().updateNextFulfillmentStatus(2, mapOf("status" to "PENDING")) }
        act(recycler, "#1002", "Accept order")
        settleUntil({ "shown: ${shownTexts(activity.window.decorView)}" }) {
            "The order is ACCEPTED now, not PENDING." in shownTexts(activity.window.decorView)
        }
        assertEquals("ACCEPTED", backend.orders.orders.getValue(2)["fulfillment_status"])
    }

    /** The quick sheet that a long press on [order]'s row opens. */
    private fun quickSheet(recycler: RecyclerView, order: String): QuickOrderDialogFragment {
        row(recycler, order).performLongClick()
        settle(5)
        return (recycler.context as AppActivity).supportFragmentManager.fragments.asSequence()
            .flatMap { it.childFragmentManager.fragments.asSequence() + it }.flatMap { it.childFragmentManager.fragments.asSequence() + it }
            .filterIsInstance<QuickOrderDialogFragment>().first { it.isAdded }
    }

    @Test
    fun quickSheetShowsTheOrderAndCancelsIt() {
        val (_, recycler) = openOrders()
        val sheet = quickSheet(recycler, "#1001")
        settleUntil({ "sheet: ${texts(sheet.binding.root)}" }) { "#1001" in texts(sheet.binding.root) && "Pending" in texts(sheet.binding.root) }
        assertTrue(texts(sheet.binding.root).toString(), "₱290.00" in texts(sheet.binding.root))
        // The order's items and price lines are listed, and both statuses show with their colours.
        settleUntil({ "items: ${texts(sheet.binding.productGroups)}" }) { "Mango jam" in texts(sheet.binding.productGroups) }
        assertTrue(texts(sheet.binding.amounts).toString(), "₱240.00" in texts(sheet.binding.amounts))
        assertEquals("Pending", sheet.binding.fulfillmentStatus.text.toString())
        assertEquals("Pending payment", sheet.binding.paymentStatus.text.toString())
        val blue = recycler.context.getColor(R.color.status_color_blue)
        assertEquals(blue, sheet.binding.fulfillmentStatusIconColor.cardBackgroundColor.defaultColor)
        assertEquals(blue, sheet.binding.paymentStatusIconColor.cardBackgroundColor.defaultColor)
        // Each status row names what it shows, beside its value.
        for ((value, label) in listOf(sheet.binding.statusLabel to "Order status", sheet.binding.fulfillmentStatus to "Fulfillment", sheet.binding.paymentStatus to "Payment status"))
            assertEquals(listOf(label, value.text.toString()), shownTexts(value.parent as View))
        // Each of the sheet's shown words has its own place: none is drawn over another.
        val placed = sheet.binding.root.allViews.filterIsInstance<TextView>().filter { v -> v.isShown && v.text.isNotEmpty() && generateSequence(v.parent) { it.parent }.none { it is RecyclerView } }
            .map { it.text.toString() to Rect().apply { it.getGlobalVisibleRect(this) } }.toList()
        for ((a, ra) in placed) for ((b, rb) in placed) if (ra !== rb) assertFalse("$a over $b", Rect.intersects(ra, rb))
        // No shown row is blank; a view with no text is only a line.
        val blank = sheet.binding.root.allViews.filterIsInstance<TextView>().filter { v -> v.isShown && v.text.isEmpty() && v.height > v.resources.displayMetrics.density && generateSequence(v.parent) { it.parent }.none { it is RecyclerView } }.toList()
        assertEquals("blank rows", emptyList<String>(), blank.map { if (it.id == View.NO_ID) "${it.parent}" else it.resources.getResourceEntryName(it.id) })

        tap(sheet.binding.cancelBtn)
        settle(5)
        val reasons = sheet.childFragmentManager.fragments.filterIsInstance<CancelReasonDialogFragment>().single()
        // No reason given: the sheet stays open and nothing is sent.
        tap(reasons.binding.actionBtn)
        settle(3)
        assertTrue(reasons.isAdded)
        // The reason is picked from the list.
        tap(reasons.binding.tilReason.editText!!)
        settle(2)
        tapItem((ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView, 1)
        assertEquals("Items are out of stock", reasons.binding.tilReason.editText!!.text.toString())
        tap(reasons.binding.actionBtn)
        settle(3)
        confirm()
        // The cancel went through: the sheet closes.
        settleUntil({ "the sheet is still open" }) { !sheet.isAdded }
        assertEquals("REJECTED", backend.orders.orders.getValue(1)["fulfillment_status"])
        assertEquals("Items are out of stock", backend.orders.orders.getValue(1)["cancel_reason"])
        // The sheet hands on to the order's detail (its dismiss action), which shows the order rejected.
        val activity = recycler.context as AppActivity
        settleUntil({ "shown: ${activity.screen} ${shownTexts(activity.window.decorView)}" }) {
            activity.screen is OrderDetailFragment && "Rejected" in shownTexts(activity.window.decorView)
        }

        // Back on the list, the rejected order's sheet says why, and offers no Cancel order.
        activity.onBackPressedDispatcher.onBackPressed()
        // The sheet loads the order from the server, so the row needn't have caught up with its status yet.
        settleUntil({ "tab: ${activity.tab} ${rows(recycler)}" }) { activity.tab is OrderListFragment && rows(recycler).any { "#1001" in it } }
        val rejected = quickSheet(recycler, "#1001")
        settleUntil({ "sheet: ${shownTexts(rejected.binding.root)}" }) { "Rejected" in texts(rejected.binding.root) && rejected.binding.cancelReason.isShown }
        assertEquals(listOf("Items are out of stock"), shownTexts(rejected.binding.cancelReason))
        assertFalse("Cancel order offered", rejected.binding.cancelBtn.isShown)
        // The sheet offers Call and WhatsApp, each with its word; Call opens the dialer on Ana's number and closes the sheet.
        assertEquals(listOf(listOf("Call"), listOf("WhatsApp")), listOf(shownTexts(rejected.binding.phoneBtn), shownTexts(rejected.binding.whatsappBtn)))
        tap(rejected.binding.phoneBtn)
        settleUntil({ "dialer" }) { shadowOf(activity.application).peekNextStartedActivity()?.action == Intent.ACTION_DIAL }
        assertEquals("tel:+639170000002", shadowOf(activity.application).nextStartedActivity.data.toString())
        settleUntil({ "the sheet is still open" }) { !rejected.isAdded }

        // Ben's order is rejected on another device while its sheet is open: the sheet shows the server's refusal.
        val ben = quickSheet(recycler, "#1002")
        settleUntil({ "sheet: ${texts(ben.binding.root)}" }) { "#1002" in texts(ben.binding.root) && ben.binding.cancelBtn.isShown }
        backend.orders.dropSockets()
        runBlocking { backend.ownerApi().cancelOrder(2, mapOf("reason" to "Closed for the day")) }
        tap(ben.binding.cancelBtn)
        settle(5)
        val benReasons = ben.childFragmentManager.fragments.filterIsInstance<CancelReasonDialogFragment>().single()
        tap(benReasons.binding.tilReason.editText!!)
        settle(2)
        tapItem((ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView, 1)
        tap(benReasons.binding.actionBtn)
        confirmShownDialog()
        settleUntil({ "dialog: ${texts(ShadowDialog.getLatestDialog().window!!.decorView)}" }) {
            "A rejected order can't be cancelled." in shownTexts(ShadowDialog.getLatestDialog().window!!.decorView)
        }
    }
}
