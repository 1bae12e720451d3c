package app.order

import backend.beside
import android.view.View
import backend.tap
import backend.longPress
import api.ApiService
import backend.assertCopyWord
import androidx.core.view.children
import backend.tapItem
import backend.type
import backend.tapMenu
import backend.texts
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import android.widget.EditText
import android.widget.TextView
import app.core.parse.DateFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.orders2.OrderListFragment
import backend.AppHostRule
import backend.Orders
import backend.SHOP_PHONE
import backend.assertReadableOnBar
import backend.row
import backend.rows
import backend.screen
import backend.settle
import backend.settleUntil
import backend.shownTexts
import backend.startShopApp
import backend.tab
import backend.tapTab
import backend.top
import backend.views
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import com.garmevia.dralarix.core.view.swipeView.SimpleSwipeMenuLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The order detail, opened from a row, loads that order, marks what the customer
 * added viewed and acts on it.
 */
@RunWith(RobolectricTestRunner::class)
class OrderDetailJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend
    private val order get() = backend.orders.orders.getValue(1)

    /**
     * Ana's order (two items, one the customer added since it was seen; delivered by the [courier], and
     * [pointsEarned] in the store's loyalty programme) opened from its row, or by its [link];
     * [then] runs once it is placed.
     */
    private fun openDetail(
        vararg fields: Pair<String, Any>, link: String? = null, courier: Boolean = false, pointsEarned: Double = 0.0,
        then: suspend ApiService.() -> Unit = {},
    ): Pair<AppActivity, OrderDetailFragment> {
        val activity = backend.startShopApp(link) {
            // A shop with couriers has a pickup address, where the courier picks its orders up.
            if (courier) createPickupAddress(app.request.SDeliveryPickupAddressRequest("12 Rizal St", 1, 11, 111, "1210", "Ring the bell", null, null))
            val placed = backend.orders.placeOrder(
                SHOP_PHONE, listOf(Orders.Item(1, "Mango jam", 120.0, 2), Orders.Item(2, "Iced coffee", 95.0)),
                Orders.Buyer("Ana", "Cruz", "+639170000002"), courier = courier,
            )
            placed.fields.putAll(mapOf("newly_added_contents" to 1) + fields)
            if (pointsEarned > 0) backend.customers.addLoyalty(placed, "EARN", pointsEarned)
            then()
        }
        if (link == null) {
            activity.tapTab(R.id.tab_orders)
            settleUntil({ "tab: ${activity.tab}" }) { activity.tab is OrderListFragment }
            val recycler: RecyclerView = (activity.tab as OrderListFragment).binding.recyclerView
            settleUntil({ "rows: ${rows(recycler)}" }) { rows(recycler).any { "#1001" in it } }
            tap(row(recycler, "#1001"))
        }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is OrderDetailFragment }
        val detail = activity.screen as OrderDetailFragment
        settleUntil({ "detail: ${detail.binding.toolbar.title} ${shown(detail)}" }) { detail.binding.toolbar.title?.toString() == "#1001" && "Ana Cruz" in shown(detail) }
        return activity to detail
    }

    private fun shown(fragment: Fragment) = shownTexts(fragment.requireView())

    /** Each action that shows lies wholly within the window, as the detail opens and before any scroll. */
    private fun assertActionsOnScreen(detail: OrderDetailFragment) = with(detail.binding) {
        for (button in listOf(btnPositive, btnMarkAsPaid, cancelButton).filter { it.isShown }) {
            val onScreen = android.graphics.Rect()
            assertTrue("${button.text} shows $onScreen of its ${button.height} px", button.getGlobalVisibleRect(onScreen) && onScreen.height() == button.height)
        }
    }

    /** Taps the positive button of the dialog that shows. */
    private fun confirm() {
        settleUntil({ "dialog" }) { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap(ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1))
    }

    /** The sheet of type [T] the detail shows. */
    private inline fun <reified T : Fragment> sheet(detail: OrderDetailFragment): T {
        settleUntil({ "sheets: ${detail.childFragmentManager.fragments}" }) { detail.childFragmentManager.fragments.count { it is T && it.view != null } == 1 }
        return detail.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a phone, the app bar's title too
    fun rowOpensItsOrderMarksTheAddedItemViewedAndAcceptsIt() {
        // The order has no timeline yet.
        val (activity, detail) = openDetail("timelines" to mutableListOf<Any>())
        // Opening the order marks the added item viewed.
        settleUntil({ "newly added: ${order["newly_added_contents"]}" }) { order["newly_added_contents"] == 0 }
        // A delivery order's items show no Remove (only a table order's rows wire it).
        val items = detail.binding.rvProductGroups
        settleUntil({ "items: ${shownTexts(items)}" }) { "Iced coffee" in shownTexts(items) }
        assertTrue("items: ${shownTexts(items)}", "Remove" !in shownTexts(items) && views(items).none { it.id == R.id.btn_remove && it.isShown })
        // The status cards take the status colours: pending and awaiting payment, both blue; accepted, green.
        fun colour(card: com.google.android.material.card.MaterialCardView) = card.cardBackgroundColor.defaultColor
        assertEquals(activity.getColor(R.color.status_color_blue), colour(detail.binding.fulfillmentStatusIconColor))
        assertEquals(activity.getColor(R.color.status_color_blue), colour(detail.binding.paymentStatusIconColor))
        // Nothing is paid out for this order: no payout card; no timeline: no timeline card; no points earned.
        assertTrue("payout card shown", !detail.binding.cardPayout.isShown)
        settleUntil({ "timeline card shown: ${shownTexts(detail.binding.cardTimeline)}" }) { !detail.binding.cardTimeline.isShown }
        assertTrue("points earned shown", !detail.binding.llPointsEarned.isShown)

        // Accept order, confirmed: the server has it accepted and the button moves on to shipping.
        assertEquals(activity.getString(R.string.accept_order), detail.binding.btnPositive.text.toString())
        assertActionsOnScreen(detail)
        // The number and its date read against the bar, and the back icon stands out from it.
        assertReadableOnBar(detail.binding.toolbar)
        tap(detail.binding.btnPositive)
        confirm()
        settleUntil({ "status: ${order["fulfillment_status"]}" }) { order["fulfillment_status"] == "ACCEPTED" }
        settleUntil({ "button: ${detail.binding.btnPositive.text}" }) { detail.binding.btnPositive.text.toString() == activity.getString(R.string.ship_order_btn) }
        assertEquals(activity.getColor(R.color.status_color_green), colour(detail.binding.fulfillmentStatusIconColor))
        // The acceptance starts the order's timeline, and its card shows.
        settleUntil({ "timeline: ${shownTexts(detail.binding.cardTimeline)}" }) { detail.binding.cardTimeline.isShown && detail.binding.rvTimeline.childCount == 1 }

        // The order number's copy mark reads Copy; a tap copies the number.
        val info = detail.binding.orderInfoList
        fun value(title: String) = info.children.firstOrNull { it.findViewById<TextView>(R.id.title).text.toString() == title }?.findViewById<TextView>(R.id.value)
        settleUntil({ "info: ${shownTexts(info)}" }) { value("Order number") != null }
        val number = value("Order number")!!
        assertCopyWord(number)
        // The payment method has no copy mark, and no word.
        val payment = value("Payment method")!!
        assertEquals(listOf(payment.text.toString()), shownTexts(payment.parent as View))
        tap(number)
        val clipboard = activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        assertEquals(number.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** The toolbar's back arrow, named Back, returns to the order list. */
    @Test
    fun backArrowReturnsToTheOrderList() {
        val (activity, detail) = openDetail()
        val back = ArrayList<View>().also { detail.binding.toolbar.findViewsWithText(it, "Back", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        assertEquals("back arrows: $back", 1, back.size)
        tap(back.single())
        settleUntil({ "shown: ${activity.screen} ${activity.tab}" }) { activity.tab is OrderListFragment }
        val recycler: RecyclerView = (activity.tab as OrderListFragment).binding.recyclerView
        settleUntil({ "rows: ${rows(recycler)}" }) { rows(recycler).any { "#1001" in it } }
    }

    @Test
    fun linkOpensTheOrderToMarkItPaidAndKeepTheSellersNote() {
        val (_, detail) = openDetail(link = "dralarix://orders?id=1")
        tap(detail.binding.btnMarkAsPaid)
        confirm()
        settleUntil({ "payment: ${order["payment_status"]}" }) { order["payment_status"] == "PAID" }
        settleUntil({ "detail: ${shown(detail)}" }) { "Paid" in shown(detail) }

        tap(detail.binding.tvSellerNote)
        val note = sheet<OrderNoteDialog>(detail)
        // The sheet reads its title, then the note's field, then Done.
        val noteView = note.requireView()
        assertEquals("title shown, field above Done", listOf(true, true),
            listOf("Your note" in shownTexts(noteView), top(noteView.findViewById(R.id.et_note)) < top(noteView.findViewById(R.id.done))))
        type(note.requireView().findViewById<EditText>(R.id.et_note), "  Ring the bell ")
        tap(note.requireView().findViewById<View>(R.id.done))
        settleUntil({ "note: ${order["seller_note"]}" }) { order["seller_note"] == "Ring the bell" }
        settleUntil({ "detail: ${shown(detail)}" }) { "Ring the bell" in shown(detail) }
    }

    @Test
    fun cancelAsksForAReason() {
        val (activity, detail) = openDetail("fulfillment_status" to "ACCEPTED", "fulfillment_status_display" to "Accepted")
        // Back from the customer's profile, the detail's view is made again, and Cancel still opens a single sheet.
        tap(detail.binding.btnViewProfile)
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is app.customer2.CustomerDetailFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen === detail && detail.view != null && detail.binding.cancelButton.isShown }
        tap(detail.binding.cancelButton)
        val reasons = sheet<CancelReasonDialogFragment>(detail)
        // No reason: the sheet stays and the order is left as it was.
        tap(reasons.binding.actionBtn)
        settle(3)
        assertTrue(reasons.isAdded)
        assertEquals("ACCEPTED", order["fulfillment_status"])
        // The reason field offers the list of reasons; the last, the other reason, shows its own field.
        assertTrue(!reasons.binding.tilReasonOther.isShown)
        tap(reasons.binding.tilReason.editText!!)
        settle(2)
        val list = (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView
        assertEquals("Other reason", list.adapter.getItem(list.adapter.count - 1))
        tapItem(list, list.adapter.count - 1)
        type(reasons.binding.tilReasonOther.editText!!, "Customer moved away")
        tap(reasons.binding.actionBtn)
        settleUntil({ "status: ${order["fulfillment_status"]}" }) { order["fulfillment_status"] == "CANCELLED" }
        assertEquals("Customer moved away", order["cancel_reason"])
        settleUntil({ "detail: ${shown(detail)}" }) { "Cancelled" in shown(detail) && !detail.binding.cancelButton.isShown }
        // The detail says why the order was cancelled.
        settleUntil({ "cancel reason: ${noteText(detail.binding.cancelReason)}" }) { noteText(detail.binding.cancelReason) == "Customer moved away" }
    }

    @Test
    fun refundsOnlyWhatIsLeftAndArchivesFromTheMenu() {
        val (activity, detail) = openDetail("payment_status" to "PAID", "payment_status_display" to "Paid")
        val menu = detail.binding.toolbar.menu
        settleUntil({ "refund item" }) { menu.findItem(R.id.refund).isVisible }
        fun refund(amount: String, refused: Boolean, whileOpen: (OrderRefundDialog) -> Unit = {}) {
            tapMenu(detail.binding.toolbar, R.id.refund)
            val refund = sheet<OrderRefundDialog>(detail)
            type(refund.binding.refundAmount.editText!!, amount)
            // The sheet says what it is.
            assertEquals("Refund", refund.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title?.toString())
            tap(refund.binding.refundBtn)
            if (!refused) return confirm()
            val error = refund.getString(R.string.cancel_order_refund_more_sum_error)
            settleUntil({ "error: ${refund.binding.refundAmount.error}" }) { refund.binding.refundAmount.error == error }
            whileOpen(refund)
            refund.dismiss()
            settleUntil({ "sheets: ${detail.childFragmentManager.fragments}" }) { detail.childFragmentManager.fragments.none { it is OrderRefundDialog } }
        }
        // The order's ₱385.00 is all that can be refunded; 100 of it leaves 285.
        refund("400", refused = true)
        refund("100", refused = false)
        settleUntil({ "refunds: ${order.refunds}" }) { order.refunds.size == 1 && order["payment_status"] == "PARTIALLY_REFUNDED" }
        assertEquals(100.0, order.refunds.single()["amount"])
        refund("300", refused = true) { sheet ->
            // The refund made reads its date first, with its amount at the end of the line.
            val refunds = sheet.binding.refundsRv
            settleUntil({ "refunds: ${rows(refunds)}" }) { refunds.childCount == 1 }
            val (date, amount) = refunds.getChildAt(0).run { findViewById<View>(R.id.date) to findViewById<View>(R.id.amount) }
            assertTrue("date first, amount on its line's end", beside(date, amount))
        }
        assertEquals(1, order.refunds.size)

        tapMenu(detail.binding.toolbar, R.id.archive)
        settleUntil({ "archived: ${order["is_archived"]}" }) { order["is_archived"] == true }
        settleUntil({ "note" }) { detail.binding.noteArchivedOrder.isShown && menu.findItem(R.id.unarchive).isVisible && !menu.findItem(R.id.archive).isVisible }
        // The note says when the order was archived.
        settleUntil({ "note: ${noteText(detail.binding.noteArchivedOrder)}" }) {
            noteText(detail.binding.noteArchivedOrder).startsWith("This order was archived on ${DateFormatter.formatDate(Date())} at ")
        }
        // A dialog says where the archived order went, once: the recreated screen doesn't show it again.
        fun archivedDialogs() = ShadowDialog.getShownDialogs().filter { "Order archived" in texts(it.window!!.decorView) }
        settleUntil({ "dialogs: ${ShadowDialog.getShownDialogs().map { texts(it.window!!.decorView) }}" }) { archivedDialogs().singleOrNull()?.isShowing == true }
        assertEquals(listOf("Archived orders leave the list. Find them under Archived orders in the Orders menu."),
            shownTexts(archivedDialogs().single().window!!.decorView).filter { it.startsWith("Archived orders leave") })
        tap(archivedDialogs().single().findViewById<View>(android.R.id.button1))
        activity.recreate()
        settleUntil({ "recreated" }) { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).any { it !== activity && (it as AppActivity).screen is OrderDetailFragment } }
        settle(20)
        assertEquals(1, archivedDialogs().size)
    }

    private fun noteText(note: View) = note.findViewById<TextView>(R.id.text).run { if (isShown) text.toString() else "" }

    /** A scheduled order's note says when it is due. */
    @Test
    fun scheduledOrderSaysWhenItIsDue() {
        val due = Date(System.currentTimeMillis() + 2 * 24 * 3_600_000L)
        val (_, detail) = openDetail("is_scheduled" to true, "scheduled_start_date" to SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(due), link = "dralarix://orders?id=1")
        settleUntil({ "note: ${noteText(detail.binding.noteScheduledOrder)}" }) {
            noteText(detail.binding.noteScheduledOrder) == "Scheduled for ${DateFormatter.formatDateTime(due)}"
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a phone, the app bar's title too
    fun completedOrderHandsItsReceiptChatAndCustomerOn() {
        // The buyer paid the order's ₱385.00 through Dralarix Pay, and the day's payout paid it out to the shop's bank account.
        val (activity, detail) = openDetail("fulfillment_status" to "COMPLETED", "payment_status" to "PAID", "payment_status_display" to "Paid", pointsEarned = 38.5) {
            createBankDetails(mapOf("disbursement_bank" to 3, "bank_account_name" to "Ana Cruz", "bank_account_number" to "09171234567"))
            backend.payments.addPayment(SHOP_PHONE, 1001, 385.0)
            backend.payments.payOut(SHOP_PHONE)
        }
        // Ana earned points on the order in the store's loyalty programme: the customer card says how many, under its label.
        settleUntil({ "points: ${shownTexts(detail.binding.llPointsEarned)}" }) { detail.binding.llPointsEarned.isShown }
        assertEquals(listOf("Points earned", "+38.5"), shownTexts(detail.binding.llPointsEarned))
        // The order was paid out: its payout card shows what reached the shop, after the fee's rate and amount.
        settleUntil({ "payout: ${shownTexts(detail.binding.cardPayout)}" }) { detail.binding.cardPayout.isShown && "₱371.52" in shownTexts(detail.binding.cardPayout) }
        assertTrue(shownTexts(detail.binding.cardPayout).toString(), "Processing fee(3.5%):" in shownTexts(detail.binding.cardPayout))
        settleUntil({ "button: ${detail.binding.btnPositive.text}" }) { detail.binding.btnPositive.isShown && detail.binding.btnPositive.text == "Receipt" }
        assertActionsOnScreen(detail)
        // The detail reads from its header (date) through the customer, the items and the amounts; its action stands
        // below them, under the scrolled content. The customer's name is labelled.
        with(detail.binding) {
            val tops = listOf(date, customerName, rvProductGroups, totalPrice).map(::top)
            assertTrue("tops: $tops", tops.zipWithNext().all { (a, b) -> a < b })
            assertTrue("action at ${top(btnPositive)}, content ends at ${top(refreshLayout) + refreshLayout.height}", top(btnPositive) >= top(refreshLayout) + refreshLayout.height)
        }
        assertEquals("Name", detail.requireView().findViewById<TextView>(R.id.customer_name_title).run { if (isShown) text.toString() else "" })
        tap(detail.binding.btnPositive)
        settleUntil({ "viewer" }) { shadowOf(activity).peekNextStartedActivity() != null }
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals("application/pdf", viewer.type)
        assertEquals("content://com.example.storefront.file_provider/files/receipts/receipt_1.pdf", viewer.data.toString())
        val pdf = java.io.File(activity.filesDir, "receipts/receipt_1.pdf").readText()
        assertTrue(pdf, pdf.startsWith("%PDF") && "Receipt 1001" in pdf && "2 x Mango jam" in pdf)

        // Call and chat each show their word with them.
        assertEquals(listOf("Call"), shownTexts(detail.binding.phone.parent as View))
        assertEquals(listOf("WhatsApp"), shownTexts(detail.binding.whatsapp.parent as View))
        // WhatsApp opens a chat with the customer's number.
        tap(detail.binding.whatsapp)
        settleUntil({ "chat" }) { shadowOf(activity.application).peekNextStartedActivity() != null }
        assertEquals("https://wa.me/639170000002", shadowOf(activity.application).nextStartedActivity.data.toString())
        // The phone icon opens the dialer on the same number.
        tap(detail.binding.phone)
        settleUntil({ "dialer" }) { shadowOf(activity.application).peekNextStartedActivity() != null }
        assertEquals(android.content.Intent.ACTION_DIAL to "tel:+639170000002", shadowOf(activity.application).nextStartedActivity.let { it.action to it.data.toString() })

        // The customer's profile opens on Ana.
        tap(detail.binding.btnViewProfile)
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is app.customer2.CustomerDetailFragment }
        settleUntil({ "profile: ${shown(activity.screen!!)}" }) { shown(activity.screen!!).any { "Ana Cruz" in it } }
    }

    /** A table order (view bill on): a preparing item tapped is completed, another removed, the last one kept; a staff call is marked assisted. */
    @Test
    fun tableOrderItemsAndStaffCall() {
        RuntimeEnvironment.getApplication().getSharedPreferences("feature_flags", 0).edit().putBoolean("view_bill_enabled", true).commit()
        val (_, detail) = openDetail("fulfillment_method" to "TABLE_ORDERING", "payment_type" to "cash_on_delivery")
        tap(detail.binding.btnPositive)
        confirm()
        settleUntil({ "status: ${order["fulfillment_status"]}" }) { order["fulfillment_status"] == "PREPARING" }
        fun item(name: String): View {
            var found: View? = null
            settleUntil({ "items: ${shown(detail)}" }) {
                found = views(detail.binding.rvProductGroups).firstOrNull {
                    it is SimpleSwipeMenuLayout && name in shownTexts(it) && it.findViewById<View>(R.id.check_box).isShown
                }
                found != null
            }
            return found!!
        }
        tap(item("Mango jam"))
        settleUntil({ "items: ${order.contents}" }) { order.contents.first()["status"] == "COMPLETED" }
        // The list shows it completed (its rows bound anew) before the next item is pressed.
        settleUntil({ "items: ${shown(detail)}" }) { item("Mango jam").findViewById<android.widget.CheckBox>(R.id.check_box).isChecked }
        // A long press on an item opens its sheet, which a tap beside its cards closes.
        longPress(item("Iced coffee"))
        val itemSheet = sheet<OrderProductDialogFragment>(detail)
        settleUntil({ "sheet: ${shownTexts(itemSheet.requireView())}" }) { "Iced coffee" in shownTexts(itemSheet.requireView()) }
        tap(itemSheet.requireView())
        settleUntil({ "sheets: ${detail.childFragmentManager.fragments}" }) { detail.childFragmentManager.fragments.none { it is OrderProductDialogFragment } }
        // An item's remove shows its word with it.
        assertTrue(shownTexts(item("Iced coffee")).toString(), "Remove" in shownTexts(item("Iced coffee").findViewById<View>(R.id.btn_remove).parent as View))
        tap(item("Iced coffee").findViewById<View>(R.id.btn_remove))
        confirm()
        settleUntil({ "items: ${order.contents}" }) { order.contents.size == 1 }
        // The last item can't go: the server says so and the order keeps it.
        tap(item("Mango jam").findViewById<View>(R.id.btn_remove))
        confirm()
        settleUntil({ "dialog" }) { "An order keeps at least one item." in shownTexts(ShadowDialog.getLatestDialog().window!!.decorView) }
        assertEquals("Mango jam", order.contents.single()["product_name"])

        backend.orders.askStaff(order, "call_staff")
        // The staff call's note says when the customer called.
        settleUntil({ "note: ${noteText(detail.binding.noteStaffAssistance)}" }) {
            noteText(detail.binding.noteStaffAssistance).startsWith("The customer called for staff at ")
        }
        assertTrue(!detail.binding.noteBillRequest.isShown)
        // The note's button is a button, under its note.
        val assisted = detail.binding.noteStaffAssistance.findViewById<View>(R.id.button)
        assertTrue(assisted is android.widget.Button && top(assisted) > top(detail.binding.noteStaffAssistance.findViewById(R.id.text)))
        tap(detail.binding.noteStaffAssistance.findViewById<View>(R.id.button))
        settleUntil({ "requests: ${order["staff_assistance"]}" }) { (order["staff_assistance"] as List<*>).isEmpty() && !detail.binding.noteStaffAssistance.isShown }
        // A bill request's note says when the bill was asked for, and its button marks it done.
        backend.orders.askStaff(order, "ask_bill")
        settleUntil({ "note: ${noteText(detail.binding.noteBillRequest)}" }) {
            noteText(detail.binding.noteBillRequest).startsWith("The customer asked for the bill at ")
        }
        tap(detail.binding.noteBillRequest.findViewById<View>(R.id.button))
        settleUntil({ "requests: ${order["staff_assistance"]}" }) { (order["staff_assistance"] as List<*>).isEmpty() && !detail.binding.noteBillRequest.isShown }
    }

    /** A customer with no phone number: neither Call nor WhatsApp is offered, nor their words. */
    @Test
    fun customerWithNoPhoneIsOfferedNoCallOrChat() {
        val (_, detail) = openDetail("customer_phone" to "")
        settleUntil({ "call shown: ${detail.binding.phone.isShown}, chat shown: ${detail.binding.whatsapp.isShown}" }) {
            !detail.binding.phone.isShown && !detail.binding.whatsapp.isShown
        }
        assertTrue(shown(detail).toString(), "Call" !in shown(detail) && "WhatsApp" !in shown(detail))
    }

    /** A courier order, accepted: the delivery card names its courier, beside the courier's logo. */
    @Test
    fun courierOrderShowsItsCourier() {
        val (_, detail) = openDetail("fulfillment_status" to "ACCEPTED", "fulfillment_status_display" to "Accepted", courier = true)
        val logo = detail.binding.ivDeliveryProviderLogo
        settleUntil({ "logo shown: ${logo.isShown}, drawable: ${logo.drawable}" }) { logo.isShown && logo.drawable != null }
        assertTrue(beside(logo, detail.binding.tvDeliveryProvider))
        assertEquals("Courier", detail.binding.tvDeliveryProvider.text.toString())
    }

    /**
     * A new courier order: the main button requests the courier's delivery, in the delivery sheet, on the first
     * slot offered; the order ships and the button then reads Delivery status.
     */
    @Test
    fun courierOrderRequestsItsDelivery() {
        val (_, detail) = openDetail(courier = true)
        settleUntil({ "button: ${detail.binding.btnPositive.text}" }) { detail.binding.btnPositive.isShown && detail.binding.btnPositive.text.toString() == "Request delivery" }
        tap(detail.binding.btnPositive)
        val sheet = sheet<app.delivery.ui2.OrderDeliveryFragment>(detail)
        settleUntil({ "sheet: ${texts(sheet.dialog!!.window!!.decorView)}" }) { sheet.binding.btnRequest.isShown && sheet.viewModel.dialogState.value.pickupDates.isNotEmpty() }
        // The courier picks the order up at the shop's pickup address, as its instruction says.
        settleUntil({ "rows: ${shownTexts(sheet.binding.rvInfo)}" }) { shownTexts(sheet.binding.rvInfo).size == 6 }
        assertEquals(listOf("Pickup address", "Metro Manila, Makati, Poblacion, 12 Rizal St, 1210", "Instructions", "Ring the bell"),
            shownTexts(sheet.binding.rvInfo).take(4))
        tap(sheet.binding.subtitleText)
        settleUntil({ "pickers: ${sheet.childFragmentManager.fragments}" }) { sheet.childFragmentManager.findFragmentByTag("date_time_dialog")?.view != null }
        tap(sheet.childFragmentManager.findFragmentByTag("date_time_dialog")!!.requireView().findViewById<View>(R.id.btn_done))
        settleUntil({ "subtitle: ${sheet.binding.subtitleText.text}" }) { "09:00-12:00" in sheet.binding.subtitleText.text }
        tap(sheet.binding.btnRequest)
        settleUntil({ "sheet: ${texts(sheet.dialog?.window?.decorView ?: detail.requireView())}; order: ${order["fulfillment_status"]}" }) { !sheet.isAdded }
        @Suppress("UNCHECKED_CAST")
        assertEquals("SHIPPED" to "PENDING_PICKUP", order["fulfillment_status"] to (order["shipping_line"] as Map<String, Any?>)["status"])
        settleUntil({ "button: ${detail.binding.btnPositive.text}" }) { detail.binding.btnPositive.isShown && detail.binding.btnPositive.text.toString() == "Delivery status" }
    }
}
