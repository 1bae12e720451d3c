/*
 * Drives the customer list of the shop app under Robolectric, from seeded orders to what the
 * screen shows. Each test adds feature flags and orders to the backend held by AppHostRule before
 * the app starts. It then reaches CustomerListFragment through the Store tab or a deep link, and
 * waits with settleUntil instead of fixed delays. Assertions read the RecyclerView's laid-out
 * rows, the filter dialog's chips, the export sheet and the intent that the empty state starts.
 * Two tests share filterToCebu, which leaves the list filtered to Ben.
 */
package app.customer

import android.view.View
import backend.tap
import backend.type
import backend.tapMenu
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.customer.ui.CustomerListFragment
import app.home.MainFragment
import backend.AppHostRule
import backend.Customers
import backend.Orders
import backend.SHOP_PHONE
import backend.assertReadableOnBar
import backend.screen
import backend.settle
import backend.settleUntil
import backend.startShopApp
import backend.texts
import backend.beside
import backend.left
import backend.row
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import android.content.Intent
import java.util.Date
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The customer list from the Store menu, made by the stand-in from the shop's orders. */
@RunWith(RobolectricTestRunner::class)
class CustomerListJobTest {
    @get:Rule
    val host = AppHostRule()
    /**
     * A getter rather than a stored value, so each access reads whatever backend the rule
     * currently holds.
     */
    private val backend get() = host.backend

    /**
     * Only the key differs between the flags the tests add; features, countries and industries
     * stay empty lists.
     */
    private fun flag(key: String) = mapOf("key" to key, "features" to emptyList<String>(), "countries" to emptyList<String>(), "industries" to emptyList<Int>())

    @Test
    fun storeMenuListsSearchesAndFiltersCustomers() {
        backend.featureFlags += flag("CUSTOMERS")
        val ana = Orders.Buyer("Ana", "Cruz", "+639170000002", "ana@example.com")
        // For example, daysAgo(3) is now minus 3 × 86_400_000 = 259_200_000 ms; the Long literal
        // makes the product a Long.
        val daysAgo = { days: Int -> Date(System.currentTimeMillis() - days * 86_400_000L) }
        backend.customers.placeOrder(SHOP_PHONE, listOf(Orders.Item(1, "Mango jam", 120.0, 2)), ana, Customers.Address("1 Rizal St", "Makati", "Metro Manila"), daysAgo(3))
        backend.customers.placeOrder(SHOP_PHONE, listOf(Orders.Item(2, "Iced coffee", 95.0)), Orders.Buyer("Ben", "Reyes", "+639170000003"),
            Customers.Address("5 Colon St", "Cebu City", "Cebu"), daysAgo(2))
        // Ana's second order (1 day ago) is newer than Ben's (2 days ago), so the Ben-then-Ana
        // order expected below follows each customer's earliest order, not the latest.
        backend.customers.placeOrder(SHOP_PHONE, listOf(Orders.Item(3, "Pandesal", 60.0)), ana, Customers.Address("1 Rizal St", "Makati", "Metro Manila"), daysAgo(1))
        val activity = backend.startShopApp()
        tap(activity.findViewById<View>(R.id.tab_store))
        // tab() stays null until MainFragment is the screen and its container holds a fragment, so
        // this waits for both that and the shown customers entry.
        settleUntil({ "tab: ${tab(activity)}" }) { tab(activity)?.view?.findViewById<View>(R.id.customers)?.isShown == true }
        // The !! and requireView rely on the wait above having seen the view.
        tap(tab(activity)!!.requireView().findViewById<View>(R.id.customers))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is CustomerListFragment }
        val list = activity.screen as CustomerListFragment
        // rows and names read only the recycler's attached children, so a row scrolled off screen
        // is not counted.
        val recycler = list.binding.recyclerView
        // Newest customer first: Ben joined after Ana.
        settleUntil({ "rows: ${rows(recycler)}" }) { names(recycler) == listOf("Ben Reyes", "Ana Cruz") }
        // The title, the search field's hint and its Clear read against the bar.
        val search = list.binding.searchView
        assertReadableOnBar(list.binding.toolbar, search.findViewById(R.id.text_input), search.findViewById(R.id.clear))

        type(list.binding.searchView.findViewById(R.id.text_input), "ana")
        settleUntil({ "rows: ${rows(recycler)}" }) { names(recycler) == listOf("Ana Cruz") }
        // Typing an empty string clears the search; only the count is checked here because the
        // order was already checked.
        type(list.binding.searchView.findViewById(R.id.text_input), "")
        settleUntil({ "rows: ${rows(recycler)}" }) { names(recycler).size == 2 }

        // The filter dialog offers the provinces the server lists; Cebu keeps Ben alone.
        filterToCebu(list)
        // Ben's row reads his name first, inset 16dp, with what he spent at the end of its line; his town and orders under it.
        assertEquals(listOf("Ben Reyes", "Cebu City", "1 order"), rows(recycler).first { "Ben Reyes" in it }.take(3))
        val ben = row(recycler, "Ben Reyes")
        val (name, price) = ben.findViewById<View>(R.id.name) to ben.findViewById<View>(R.id.price)
        // The expected inset is 16dp in pixels, truncated, for example 32 at density 2.0; both
        // checks go in one list so a failure reports both.
        assertEquals("name inset, price on its line's end", listOf((16 * activity.resources.displayMetrics.density).toInt(), true),
            listOf(left(name) - left(recycler), beside(name, price)))
    }

    /** The filter dialog offers the provinces the server lists; the user picks Cebu, which keeps Ben alone. */
    private fun filterToCebu(list: CustomerListFragment) {
        val recycler = list.binding.recyclerView
        tapMenu(list.binding.toolbar, R.id.filter)
        // Lets the dialog fragment attach before the tag lookup; the !! fails the test if it has
        // not.
        settle(5)
        val dialog = list.childFragmentManager.findFragmentByTag("filter_dialog")!!.requireView()
        val provinces = dialog.findViewById<com.google.android.material.chip.ChipGroup>(R.id.provinces_group)
        // Cebu and Metro Manila are the provinces of the two seeded addresses, expected in this
        // order.
        settleUntil({ "provinces: ${texts(provinces)}" }) { texts(provinces) == listOf("Cebu", "Metro Manila") }
        // Picks the chip whose only text is "Cebu".
        tap(provinces.children.first { texts(it) == listOf("Cebu") })
        tap(dialog.findViewById<View>(R.id.done))
        settleUntil({ "rows: ${rows(recycler)}" }) { names(recycler) == listOf("Ben Reyes") }
    }

    /** The filter's Reset clears the chosen province, and every customer is listed again. */
    @Test
    fun filterResetListsEveryCustomerAgain() {
        backend.featureFlags += flag("CUSTOMERS")
        // Both orders are dated now, so their order in the list is not fixed, which is why the
        // last check compares sorted names.
        backend.customers.placeOrder(SHOP_PHONE, listOf(Orders.Item(1, "Mango jam", 120.0)), Orders.Buyer("Ana", "Cruz", "+639170000002"),
            Customers.Address("1 Rizal St", "Makati", "Metro Manila"), Date())
        backend.customers.placeOrder(SHOP_PHONE, listOf(Orders.Item(2, "Iced coffee", 95.0)), Orders.Buyer("Ben", "Reyes", "+639170000003"),
            Customers.Address("5 Colon St", "Cebu City", "Cebu"), Date())
        // The deep link opens the customer list directly, skipping the Store tab.
        val activity = backend.startShopApp("dralarix://store/customers")
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is CustomerListFragment }
        val list = activity.screen as CustomerListFragment
        val recycler = list.binding.recyclerView
        settleUntil({ "rows: ${rows(recycler)}" }) { names(recycler).size == 2 }
        filterToCebu(list)

        tapMenu(list.binding.toolbar, R.id.filter)
        settle(5)
        // The filter dialog is opened again because filterToCebu closed it with Done.
        tap(list.childFragmentManager.findFragmentByTag("filter_dialog")!!.requireView().findViewById<View>(R.id.reset_btn))
        settleUntil({ "rows: ${rows(recycler)}" }) { names(recycler).sorted() == listOf("Ana Cruz", "Ben Reyes") }
    }

    @Test
    fun exportSendsTheCustomersToTheTypedAddress() {
        backend.featureFlags += listOf(flag("CUSTOMERS"), flag("CUSTOMER_EXPORT"))
        // No address or date is passed here, unlike the other tests.
        backend.customers.placeOrder(SHOP_PHONE, listOf(Orders.Item(1, "Mango jam", 120.0)), Orders.Buyer("Ana", "Cruz", "+639170000002"))
        val activity = backend.startShopApp("dralarix://store/customers")
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is CustomerListFragment }
        val list = activity.screen as CustomerListFragment
        // The export item is looked for only once it is visible in the toolbar menu.
        settleUntil({ "export shown" }) { list.binding.toolbar.menu.findItem(R.id.export_customers).isVisible }
        tapMenu(list.binding.toolbar, R.id.export_customers)
        settle(5)
        val sheet = list.childFragmentManager.findFragmentByTag("export_customers")!!.requireView()
        val email = sheet.findViewById<TextInputLayout>(R.id.email).editText!!
        val export = sheet.findViewById<View>(R.id.export)
        // A half-typed address keeps Export off.
        type(email, "books@")
        // Gives the sheet time to react to the half-typed address before its button is checked as
        // off.
        settle(20)
        assertFalse(export.isEnabled)
        type(email, "books@example.com")
        settleUntil({ "export enabled" }) { export.isEnabled }
        tap(export)
        settleUntil({ "exports: ${backend.customers.exports}" }) { backend.customers.exports.isNotEmpty() }
        // single() also fails if more than one export was recorded.
        assertEquals(mapOf("user" to SHOP_PHONE, "date" to "today", "email" to "books@example.com"), backend.customers.exports.single())
        settleUntil({ "dialog: ${ShadowDialog.getLatestDialog()}" }) {
            // getLatestDialog can be null; the let with == true counts that as not found.
            ShadowDialog.getLatestDialog()?.let { "Check your e-mail" in texts(it.window!!.decorView) } == true
        }
    }

    @Test
    fun emptyListSharesTheShop() {
        backend.featureFlags += flag("CUSTOMERS")
        // No orders are placed, so the list loads empty.
        val activity = backend.startShopApp("dralarix://store/customers")
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is CustomerListFragment }
        val list = activity.screen as CustomerListFragment
        settleUntil({ "empty shown" }) { list.binding.emptyButton.isShown }
        tap(list.binding.emptyButton.findViewById<View>(R.id.add))
        // The chooser the empty state's button started wraps the send intent read next.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text itself is the failure message, so a mismatch shows what was sent.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Corner shop"))
    }

    /**
     * The safe cast yields null while another fragment is the screen.
     */
    private fun tab(activity: AppActivity) = (activity.screen as? MainFragment)?.childFragmentManager?.findFragmentById(R.id.container)

    /**
     * Each row becomes its non-empty texts, in view order.
     */
    private fun rows(list: RecyclerView) = list.children.map { texts(it).filter(String::isNotEmpty) }.toList()

    /**
     * Rows without a name view, such as non-customer items, are skipped by mapNotNull.
     */
    private fun names(list: RecyclerView) = list.children.mapNotNull { it.findViewById<android.widget.TextView>(R.id.name)?.text?.toString() }.toList()
}
