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

/** Issue 13, job 4: the order detail, opened from a row, acts on the order on the server. */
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

    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()

    private inline fun <reified T : Fragment> sheet(detail: OrderDetailFragment): T {
        settleUntil({ "sheets: ${detail.childFragmentManager.fragments}" }) { detail.childFragmentManager.fragments.any { it is T && it.view != null } }
        return detail.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    @Test
    fun detailAcceptsMarksPaidNotesAndCancelsWithReason() {
        val (_, detail) = openDetail()
        // Opening the order marks the added item viewed.
        settleUntil({ "newly added: ${order["newly_added_contents"]}" }) { order["newly_added_contents"] == 0 }

        detail.binding.btnPositive.performClick()
        settle(2)
        confirm()
        settleUntil({ "detail: ${shown(detail)}" }) { "Accepted" in shown(detail) }
        assertEquals("ACCEPTED", order["fulfillment_status"])

        detail.binding.btnMarkAsPaid.performClick()
        settle(2)
        confirm()
        settleUntil({ "payment: ${order["payment_status"]}" }) { order["payment_status"] == "PAID" }
        settleUntil({ "detail: ${shown(detail)}" }) { "Paid" in shown(detail) }

        detail.binding.tvSellerNote.performClick()
        val note = sheet<OrderNoteDialog>(detail)
        note.requireView().findViewById<android.widget.EditText>(R.id.et_note).setText("  Ring the bell ")
        note.requireView().findViewById<View>(R.id.done).performClick()
        settleUntil({ "detail: ${shown(detail)}" }) { "Ring the bell" in shown(detail) }
        assertEquals("Ring the bell", order["seller_note"])

        detail.binding.cancelButton.performClick()
        val reasons = sheet<CancelReasonDialogFragment>(detail)
        // No reason: the sheet stays and nothing is sent.
        reasons.binding.actionBtn.performClick()
        settle(3)
        assertTrue(reasons.isAdded)
        reasons.binding.tilReason.editText!!.setText("Customer moved away")
        reasons.binding.actionBtn.performClick()
        settleUntil({ "detail: ${shown(detail)}" }) { "Cancelled" in shown(detail) }
        assertEquals("CANCELLED", order["fulfillment_status"])
        assertEquals("Customer moved away", order["cancel_reason"])
        assertFalse(detail.binding.cancelButton.isShown)
    }

    @Test
    fun refundsWithinWhatIsLeftAndArchives() {
        val (_, detail) = openDetail()
        val menu = detail.binding.toolbar.menu
        // An unpaid order offers no refund.
        assertFalse(menu.findItem(R.id.refund).isVisible)
        backend.orders.orders.getValue(1).fields["payment_status"] = "PAID"
        detail.viewModel.refresh()
        settleUntil({ "refund item" }) { menu.findItem(R.id.refund).isVisible }

        fun refund(amount: String): OrderRefundDialog {
            menu.performIdentifierAction(R.id.refund, 0)
            val refund = sheet<OrderRefundDialog>(detail)
            refund.binding.refundAmount.editText!!.setText(amount)
            refund.binding.refundBtn.performClick()
            settle(2)
            return refund
        }
        // More than the order's ₱385.00 is refused in the sheet.
        val tooMuch = refund("400")
        assertEquals(tooMuch.getString(R.string.cancel_order_refund_more_sum_error), tooMuch.binding.refundAmount.error)
        tooMuch.dismiss()
        settle(2)
        refund("100")
        confirm()
        settleUntil({ "refunds: ${order.refunds}" }) { order.refunds.size == 1 }
        assertEquals(100.0, order.refunds.single()["amount"])
        assertEquals("PARTIALLY_REFUNDED", order["payment_status"])
        // The refunds so far are listed, and only what is left can be refunded.
        val again = refund("300")
        settleUntil({ "refunds: ${shown(again)}" }) { shown(again).any { it.startsWith("-") && "100.00" in it } }
        assertEquals(again.getString(R.string.cancel_order_refund_more_sum_error), again.binding.refundAmount.error)
        again.dismiss()
        settle(2)

        menu.performIdentifierAction(R.id.archive, 0)
        settleUntil({ "archived: ${order["is_archived"]}" }) { order["is_archived"] == true }
        settleUntil({ "note" }) { detail.binding.noteArchivedOrder.isShown && menu.findItem(R.id.unarchive).isVisible }
        assertFalse(menu.findItem(R.id.archive).isVisible)
        menu.performIdentifierAction(R.id.unarchive, 0)
        settleUntil({ "archived: ${order["is_archived"]}" }) { order["is_archived"] == false }
        settleUntil({ "note" }) { !detail.binding.noteArchivedOrder.isShown }
    }

    @Test
    fun completedOrderOpensItsReceiptAndTheShippedOneItsWaybill() {
        val (activity, detail) = openDetail("fulfillment_status" to "COMPLETED")
        settleUntil({ "button: ${detail.binding.btnPositive.text}" }) { detail.binding.btnPositive.isShown && detail.binding.btnPositive.text == "Receipt" }
        detail.binding.btnPositive.performClick()
        settleUntil({ "viewer" }) { shadowOf(activity).peekNextStartedActivity() != null }
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals("application/pdf", viewer.type)
        assertEquals("content://com.example.storefront.file_provider/files/receipts/receipt_1.pdf", viewer.data.toString())
        val pdf = java.io.File(activity.filesDir, "receipts/receipt_1.pdf").readText()
        assertTrue(pdf, pdf.startsWith("%PDF") && "Receipt 1001" in pdf && "2 x Mango jam" in pdf)

        // WhatsApp opens a chat with the customer's number.
        detail.binding.whatsapp.performClick()
        settle(2)
        assertEquals("https://wa.me/639170000002", shadowOf(activity.application).nextStartedActivity.data.toString())

        // The customer's profile opens on Ana.
        detail.binding.btnViewProfile.performClick()
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is app.customer2.CustomerDetailFragment }
        settleUntil({ "profile: ${shown(activity.screen!!)}" }) { shown(activity.screen!!).any { "Ana Cruz" in it } }
    }

    /** A table order (view bill on): an item is completed, another removed, the last one is kept; the staff call is marked assisted. */
    @Test
    fun tableOrderItemsAndStaffCall() {
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("feature_flags", 0).edit()
            .putBoolean("view_bill_enabled", true).commit()
        val (_, detail) = openDetail("fulfillment_method" to "TABLE_ORDERING", "payment_type" to "cash_on_delivery")
        detail.binding.btnPositive.performClick()
        settle(2)
        confirm()
        settleUntil({ "status: ${order["fulfillment_status"]}" }) { order["fulfillment_status"] == "PREPARING" }
        fun item(name: String): View {
            var found: View? = null
            settleUntil({ "items: ${texts(detail.binding.rvProductGroups)}" }) {
                found = views(detail.binding.rvProductGroups).firstOrNull {
                    it is com.garmevia.dralarix.core.view.swipeView.SimpleSwipeMenuLayout && name in texts(it) &&
                        it.findViewById<View>(R.id.check_box).isShown
                }
                found != null
            }
            return found!!
        }
        // A preparing item tapped is completed.
        item("Mango jam").performClick()
        settleUntil({ "items: ${order.contents}" }) { order.contents.first()["status"] == "COMPLETED" }
        item("Iced coffee").findViewById<View>(R.id.btn_remove).performClick()
        settle(2)
        confirm()
        settleUntil({ "items: ${order.contents}" }) { order.contents.size == 1 }
        assertEquals("Mango jam", order.contents.single()["product_name"])
        // The last item can't go: the server says so and the order keeps it.
        item("Mango jam").findViewById<View>(R.id.btn_remove).performClick()
        settle(2)
        confirm()
        settleUntil({ "dialog" }) { "An order keeps at least one item." in texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        assertEquals(1, order.contents.size)

        backend.orders.askStaff(order, "call_staff")
        settleUntil({ "note" }) { detail.binding.noteBillRequest.isShown }
        detail.binding.noteBillRequest.findViewById<View>(R.id.button).performClick()
        settleUntil({ "requests: ${order["staff_assistance"]}" }) { (order["staff_assistance"] as List<*>).isEmpty() }
        settleUntil({ "note" }) { !detail.binding.noteBillRequest.isShown }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
