/*
 * Drives the bank account, payments and payouts screens of the shop's own pay method, checking
 * both what is shown and what the backend stores. The first test starts from a deep link to the
 * bank form and picks a bank from a dialog. It sees a number refused by the server, then connects
 * and follows the added screen back to the payment methods. It then turns the method on and opens
 * the payments tab. The second test sets up the bank detail, the method and a payout through API
 * calls instead. It then checks the payouts tab, its congratulation dialog, its info sheet, and
 * the payout detail's rows and layout.
 */
package app.payments

import backend.left
import backend.SHOP_PHONE
import backend.tap
import backend.settle
import backend.type
import backend.startApp
import backend.rowWith
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bank.account.PaymentFragment
import app.payment.sbpay.PaymentSbpayAddedFragment
import app.payment2.BankListDialog
import app.wallet.PayoutsFragment
import backend.AppHostRule
import backend.screen
import backend.settleUntil
import backend.texts
import backend.shownTexts
import backend.top
import com.garmevia.dralarix.R
import com.google.android.material.textfield.TextInputLayout
import ge.PaymentSbpPaymentsFragment
import ge.PaymentSbpTabsFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import payout.detail.PayoutDetailFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import app.orders3.OrderRepository
import com.google.android.play.core.review.testing.FakeReviewManager
import dialogs.CongratsDialog
import org.koin.core.context.GlobalContext

/** The Dralarix Pay bank account, the payments and payouts screen, a payout's detail. */
@RunWith(RobolectricTestRunner::class)
class DralarixPayJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend
    private val shop get() = backend.payments.shopOf(SHOP_PHONE)

    @Test
    fun bankAccountIsAddedThenDralarixPayTurnedOn() {
        backend.paymentShop()
        // Adds three products named Jam 1 to Jam 3, from `it + 1`, each priced 120.0.
        repeat(3) { backend.products.addProduct("Jam ${it + 1}", 120.0) }
        val activity = startApp("dralarix://store/payments/enable_dralarix_pay")
        settleUntil({ "shown: ${activity.screen}" }, 100) { activity.screen is PaymentFragment }
        val page = activity.screen as PaymentFragment
        val view = page.requireView()
        val bank = view.findViewById<TextInputLayout>(R.id.til_bank)
        val number = view.findViewById<TextInputLayout>(R.id.til_account_number)
        val connect = view.findViewById<TextView>(R.id.btn_connect)
        // The bank field opens with a preset bank, and this wait makes sure it is loaded before
        // the picker replaces it.
        settleUntil({ "bank: ${bank.editText!!.text}" }) { bank.editText!!.text.toString() == "Banco de Oro" }

        // The bank is picked from the available banks' list.
        tap(bank.editText!!)
        // The dialog is looked up by its tag in the form's child fragments on each call, because
        // it is added only by the tap.
        val dialog = { page.childFragmentManager.findFragmentByTag("banks") as BankListDialog? }
        settleUntil({ "dialog: ${dialog()}" }) { dialog()?.view != null }
        assertEquals("Bank", dialog()!!.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        assertTrue("search box at ${left(dialog()!!.requireView().findViewById(R.id.search))}", left(dialog()!!.requireView().findViewById(R.id.search)) > 0)
        val banks = dialog()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        settleUntil({ "banks: ${texts(banks)}" }) { "Bank of the Philippine Islands" in texts(banks) }
        tap(banks.rowWith("Bank of the Philippine Islands"))
        settleUntil({ "bank: ${bank.editText!!.text}" }) { bank.editText!!.text.toString() == "Bank of the Philippine Islands" }

        // A number with a dash is refused by the server, and the field says why.
        type(view.findViewById<TextInputLayout>(R.id.til_account_holder_name).editText!!, "Ana Cruz")
        type(number.editText!!, "0012-34567")
        settleUntil({ "connect: ${connect.isShown} ${connect.text}" }) { connect.isShown && connect.text == "Connect" }
        tap(connect)
        settleUntil({ "error: ${number.error}" }) { number.error?.contains("Bank of the Philippine Islands account numbers have 7 to 20 digits.") == true }
        // The refused request leaves no bank detail stored.
        assertNull(shop.bankDetail)
        // Typing replaces the dashed number with digits only, and that number is sent on the next
        // Connect tap.
        type(number.editText!!, "001234567")
        // The "Dralarix Pay added" screen plays its animation, then goes back to the payment methods.
        val opened = mutableListOf<String>()
        val addedTexts = mutableListOf<String>()
        // The callbacks are registered before the tap so the added screen is seen even though it
        // leaves by itself. `false` watches only fragments held directly by the activity's
        // manager, not nested ones.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, v: View, s: android.os.Bundle?) {
                opened += f.javaClass.simpleName
                // The texts are captured when the view is made, because the screen is gone by the
                // time the wait ends.
                if (f is PaymentSbpayAddedFragment) addedTexts += texts(v)
            }
        }, false)
        tap(connect)
        // Both conditions must hold: the added screen was created at some point, and the payment
        // methods are now the current screen.
        settleUntil({ "opened: $opened, shown: ${activity.screen}" }) { PaymentSbpayAddedFragment::class.java.simpleName in opened && activity.screen is PaymentMethodsFragment }
        // `+=` adds each text separately, so this also asserts that the added screen was built
        // once with that single text.
        assertEquals(listOf("Your bank account is added to Dralarix Pay."), addedTexts)
        // Reads the stored bank's id, the holder and the number from the backend's bank detail, in
        // that order.
        assertEquals(listOf(2, "Ana Cruz", "001234567"), shop.bankDetail!!.let { listOf((it["disbursement_bank"] as Map<*, *>)["id"], it["bank_account_name"], it["bank_account_number"]) })

        // Back on the payment methods, Connect turns Dralarix Pay on (the shop has three products).
        val methods = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.methods)
        // Connect sits inside a row of the methods list, and `findViewById` on the list finds the
        // first such button.
        settleUntil({ "rows: ${texts(methods)}" }) { methods.findViewById<View>(R.id.btn_connect)?.isShown == true }
        tap(methods.findViewById<View>(R.id.btn_connect))
        settleUntil({ "dralarix pay: ${shop.methods.getValue("dralarix_pay").enabled}" }) { shop.methods.getValue("dralarix_pay").enabled }

        // Job 80: the connected card opens the payments and payouts; the payments tab lists the paid orders, newest first (the payouts tab: the next test).
        backend.payments.addPayment(SHOP_PHONE, 1001, 500.0)
        backend.payments.payOut(SHOP_PHONE)
        backend.payments.addPayment(SHOP_PHONE, 1002, 200.0)
        settleUntil({ "rows: ${texts(methods)}" }) { "Payments and payouts" in texts(methods) }
        tap(methods.rowWith("Payments and payouts"))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentSbpTabsFragment }
        val tabs = activity.screen as PaymentSbpTabsFragment
        val payments = { tabs.childFragmentManager.fragments.filterIsInstance<PaymentSbpPaymentsFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        // Only texts starting with # are counted, so the wait ends when both order numbers are
        // bound.
        settleUntil({ "payments: ${payments()?.let { texts(it) }}" }) { payments()?.let { texts(it).count { text -> text.startsWith("#") } } == 2 }
        // Newest first means 1002 is listed above 1001.
        assertEquals(listOf("#1002", "#1001"), texts(payments()!!).filter { it.startsWith("#") })
        // Exactly two Paid texts must appear in the list.
        assertEquals(listOf("Paid", "Paid"), texts(payments()!!).filter { it == "Paid" })
    }

    @Test
    fun payoutDetailListsItsOrdersAndItsSupportChatReachesIntercom() {
        val api = backend.paymentShop()
        // `runBlocking` makes both calls finish before any payment is added or the app starts.
        runBlocking {
            api.createBankDetails(mapOf("disbursement_bank" to 3, "bank_account_name" to "Ana Cruz", "bank_account_number" to "09171234567"))
            api.togglePayment(mapOf("payment_type" to "dralarix_pay"))
        }
        // Both payments are added before the single payout, and the detail later lists both orders
        // under it.
        backend.payments.addPayment(SHOP_PHONE, 1001, 500.0)
        backend.payments.addPayment(SHOP_PHONE, 1003, 100.0)
        backend.payments.payOut(SHOP_PHONE)
        // Play's review library gives its own fake manager, which the milestones' repository takes before and after the splash screen.
        val review = FakeReviewManager(RuntimeEnvironment.getApplication())
        GlobalContext.get().get<OrderRepository>().reviewManager = review
        val activity = startApp()
        GlobalContext.get().get<OrderRepository>().reviewManager = review
        activity.openStoreRow { it.paymentMethods }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentMethodsFragment }
        val methods = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.methods)
        settleUntil({ "rows: ${texts(methods)}" }) { "Payments and payouts" in texts(methods) }
        tap(methods.rowWith("Payments and payouts"))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentSbpTabsFragment }
        val tabs = activity.screen as PaymentSbpTabsFragment
        // Index 1 selects the second tab, which holds the payouts fragment.
        tabs.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        val payouts = { tabs.childFragmentManager.fragments.filterIsInstance<PayoutsFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        settleUntil({ "payouts: ${payouts()?.let { texts(it) }}" }) { payouts()?.let { "Paid" in texts(it) } == true }
        // The first paid payout is congratulated.
        val congrats = { activity.supportFragmentManager.findFragmentByTag("congrats_dialog") as CongratsDialog? }
        settleUntil({ "dialogs: ${activity.supportFragmentManager.fragments}" }) { congrats()?.view != null }
        assertEquals("Congratulations on your first payout!", congrats()!!.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        // The dialog is dismissed, and two settle rounds let it go before the info link is tapped.
        congrats()!!.dismiss()
        settle(2)
        // How payouts work opens a sheet that tells it under its title.
        val payoutsScreen = tabs.childFragmentManager.fragments.filterIsInstance<PayoutsFragment>().first()
        tap(payouts()!!.findViewById<View>(R.id.tv_payouts_info))
        // The wait uses `isResumed` rather than a view check, so the sheet is fully started before
        // its texts are read.
        settleUntil({ "sheets: ${payoutsScreen.childFragmentManager.fragments}" }) { payoutsScreen.childFragmentManager.findFragmentByTag("payouts_info")?.isResumed == true }
        val info = payoutsScreen.childFragmentManager.findFragmentByTag("payouts_info") as androidx.fragment.app.DialogFragment
        assertEquals(listOf("How payouts work", "Online payments are paid out to the bank account shown on the payouts screen. Each payout lists the orders that it pays."),
            shownTexts(info.requireView()))
        // A positive height shows that the description is laid out, not collapsed.
        assertTrue(info.requireView().findViewById<View>(R.id.tv_description).height > 0)
        info.dismiss()
        settle(2)
        tap(payouts()!!.rowWith("Paid"))

        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PayoutDetailFragment }
        val detail = activity.screen!!.requireView()
        settleUntil({ "detail: ${texts(detail)}" }) { texts(detail).containsAll(listOf("Order #1001", "Order #1003", "Paid", "Ana Cruz · 09171234567")) }
        // The payout's title shows whole on its toolbar, not cut off.
        val bar = detail.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        // The toolbar's title view is the child TextView whose text equals the title.
        // `singleOrNull` gives null if none or several match, which fails the next assertion.
        val title = (0 until bar.childCount).map(bar::getChildAt).filterIsInstance<TextView>().singleOrNull { it.text == bar.title }
        // An ellipsis count of 0 on the first line means the title is drawn in full.
        assertTrue("title: ${bar.title} shown as $title", title != null && title.isShown && title.layout.getEllipsisCount(0) == 0)
        // Each order row reads its number and its amount after the fee, across the row's width.
        val orders = detail.findViewById<RecyclerView>(R.id.rv_orders)
        // Only the rows the list has laid out are read.
        val orderRows = (0 until orders.childCount).map(orders::getChildAt)
        // The rows are compared as a set, so their order does not matter. 500.0 shows as 482.50
        // and 100.0 as 96.50, each 3.5 percent less.
        assertEquals(setOf(listOf("Order #1001", "₱482.50"), listOf("Order #1003", "₱96.50")), orderRows.map(::texts).toSet())
        // The number, then its amount on the same row, inset as the screen's amount above them.
        val inset = { v: TextView -> left(v) + v.totalPaddingLeft }
        val total = detail.findViewById<TextView>(R.id.tv_total_amount)
        for (row in orderRows) {
            val (order, amount) = row.findViewById<TextView>(R.id.tv_order) to row.findViewById<TextView>(R.id.tv_amount)
            // Each order number must start its text where the total amount does. Its top must also
            // equal its amount's top, so both sit on one line.
            assertEquals("${order.text}: inset, top of its amount", listOf(inset(total), top(order)), listOf(inset(order), top(amount)))
        }
        // Every order and amount view must have a positive width.
        orderRows.flatMap { listOf(it.findViewById<TextView>(R.id.tv_order), it.findViewById<TextView>(R.id.tv_amount)) }
            .forEach { assertTrue("no width: ${it.text}", it.width > 0) }
        // The support chat is handed to Intercom's SDK, which takes it (it throws on keys it refuses).
        tap(detail.findViewById<View>(R.id.btn_message_us))
        // No assertion follows, so the test fails only if the tap or the two settle rounds throw.
        settle(2)
    }
}
