/*
 * Checks the Orders toolbar's two export actions end to end. Each test adds the ORDER_EXPORT flag
 * and seeds the shop with one order taken through to shipped. It then opens the export sheet from
 * the toolbar, fills in or checks its fields, and taps Export. The backend records each export
 * request as a map. The test compares the one recorded request with the expected user, kind,
 * period and address, then waits for the confirmation dialog.
 */
package app.orders2

import android.view.View
import backend.tap
import backend.type
import backend.tapMenu
import api.ApiService
import backend.AppHostRule
import backend.Orders
import backend.SHOP_PHONE
import backend.settle
import backend.settleUntil
import backend.startShopApp
import backend.tab
import backend.tapTab
import backend.texts
import backend.top
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** The Orders toolbar exports the orders or the receipts of a period to an e-mail address. */
@RunWith(RobolectricTestRunner::class)
class OrderExportJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend

    /** Ana's order, delivered today (the export items show once the shop has a completed order). */
    private val completedOrder: suspend ApiService.() -> Unit = {
        val order = backend.orders.placeOrder(SHOP_PHONE, listOf(Orders.Item(1, "Mango jam", 120.0)), Orders.Buyer("Ana", "Cruz", "+639170000002"))
        for (status in listOf("PENDING", "ACCEPTED", "SHIPPED")) updateNextFulfillmentStatus(order.id, mapOf("status" to status))
    }

    /**
     * Builds a feature-flag entry that has only a key; its features, countries and industries
     * lists are left empty.
     */
    private fun flag(key: String) = mapOf("key" to key, "features" to emptyList<String>(), "countries" to emptyList<String>(), "industries" to emptyList<Int>())

    /** Starts the shop's app on the Orders tab and opens the toolbar's export [item]; returns the export sheet's view. */
    private fun openExport(item: Int, tag: String, before: suspend ApiService.() -> Unit = {}): View {
        // The flag is added before startShopApp, and the export menu item is awaited as visible
        // only afterwards.
        backend.featureFlags += flag("ORDER_EXPORT")
        // before runs after completedOrder in the same start-up block, so a test's extra setup,
        // such as the contact address, is in place when the app first loads.
        val activity: AppActivity = backend.startShopApp { completedOrder(); before() }
        activity.tapTab(R.id.tab_orders)
        settleUntil({ "tab: ${activity.tab}" }) { activity.tab is OrderListFragment }
        val list = activity.tab as OrderListFragment
        // The menu item is polled for visibility instead of being tapped at once, because the
        // export items appear only after the shop's data has loaded.
        settleUntil({ "export shown" }) { list.binding.toolbar.menu.findItem(item).isVisible }
        tapMenu(list.binding.toolbar, item)
        // Waiting for the tagged fragment's view ensures its layout is inflated before
        // findViewById is used on it.
        settleUntil({ "sheet $tag" }) { list.childFragmentManager.findFragmentByTag(tag)?.view != null }
        return list.childFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    /**
     * Passes once the latest dialog is showing and one of its texts contains the phrase. With no
     * dialog the let yields null, which is not true, so polling goes on.
     */
    private fun checkYourEmailShown() = settleUntil({ "dialog: ${ShadowDialog.getLatestDialog()}" }) {
        ShadowDialog.getLatestDialog()?.let { it.isShowing && "Check your e-mail" in texts(it.window!!.decorView) } == true
    }

    @Test
    fun exportOrdersSendsTodaysOrdersToTheTypedAddress() {
        val sheet = openExport(R.id.export_orders, "export_orders")
        val email = sheet.findViewById<TextInputLayout>(R.id.email).editText!!
        val export = sheet.findViewById<View>(R.id.export)
        // A half-typed address keeps Export off.
        type(email, "orders@")
        // A fixed settle is used instead of settleUntil, because the check is that Export stays
        // disabled, and no condition can wait for something that should never happen.
        settle(20)
        assertFalse(export.isEnabled)
        type(email, "orders@example.com")
        settleUntil({ "export enabled" }) { export.isEnabled }
        tap(export)
        settleUntil({ "exports: ${backend.orders.exports}" }) { backend.orders.exports.isNotEmpty() }
        // single() also checks that one tap sent exactly one export request.
        assertEquals(mapOf("user" to SHOP_PHONE, "what" to "orders", "date" to "today", "email" to "orders@example.com"), backend.orders.exports.single())
        checkYourEmailShown()
    }

    @Test
    fun exportReceiptsOfAllTimeGoToTheShopsContactAddress() {
        // The contact address is set on the server before the app starts, so the sheet can prefill
        // the address field from it.
        val sheet = openExport(R.id.export_receipts, "export_receipts") { updateMerchantData(mapOf("contact_email" to "hello@cornershop.ph")) }
        val period = sheet.findViewById<TextInputLayout>(R.id.period)
        val export = sheet.findViewById<View>(R.id.export)
        assertEquals("Export receipts", sheet.findViewById<android.widget.TextView>(R.id.tv_title).text.toString())
        // The shop's contact address is put in first.
        assertEquals("hello@cornershop.ph", sheet.findViewById<TextInputLayout>(R.id.email).editText!!.text.toString())
        // The address field says what it is for, and Export comes after it.
        assertEquals("Send to e-mail", sheet.findViewById<TextInputLayout>(R.id.email).hint?.toString())
        assertTrue(top(export) > top(sheet.findViewById(R.id.email)))
        // The period list's rows follow the periods: the first is all time, which asks for no date filter.
        tap(period.editText!!)
        settle(2)
        // Item 0 of the period list is taken. The text check that follows confirms that it is All
        // time, whose request carries date all.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        settleUntil({ "period: ${period.editText!!.text}" }) { period.editText!!.text.toString() == "All time" }
        settleUntil({ "export enabled" }) { export.isEnabled }
        tap(export)
        settleUntil({ "exports: ${backend.orders.exports}" }) { backend.orders.exports.isNotEmpty() }
        assertEquals(mapOf("user" to SHOP_PHONE, "what" to "receipts", "date" to "all", "email" to "hello@cornershop.ph"), backend.orders.exports.single())
        checkYourEmailShown()
    }
}
