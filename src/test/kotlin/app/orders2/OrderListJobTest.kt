/*
 * Drives the Orders tab under Robolectric against the test backend, covering listing, status
 * chips, sorting, the filter sheet, search, deep links, the scheduled tab, the empty state, paging
 * and the demo-order tour. Most tests seed orders through placeOrders before the app starts and
 * then open the tab. They poll the list through orderIds, which reads titles from the paged
 * adapter's snapshot instead of the views. Every action is followed by settleUntil on the
 * resulting rows or views. The two tour tests share shareNewStore, which brings a fresh shop
 * through Home's checklist to sharing its store. They read the tour's progress from the
 * dralarix_tour_demo_order shared preferences.
 */
package app.orders2

import org.robolectric.annotation.Config
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import app.core.resource.ShopPreferences
import app.home.MainFragment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import app.shop.HomeFragment
import com.garmevia.dralarix.AppActivity
import org.koin.core.context.GlobalContext
import tour.DemoOrderTourDialog
import backend.tap
import backend.type
import backend.tapMenu
import androidx.recyclerview.widget.RecyclerView
import app.order.OrderDetailFragment
import backend.AppHostRule
import backend.Orders
import backend.SHOP_PHONE
import backend.beside
import backend.left
import backend.row
import backend.rows
import backend.screen
import backend.settle
import backend.tapTourHint
import backend.settleUntil
import backend.shownTexts
import backend.startShopApp
import backend.tab
import backend.tapTab
import backend.texts
import backend.top
import com.garmevia.dralarix.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import api.ApiService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Orders tab lists the shop's orders, by status chip, sorting and search; deep links open it filtered. */
@RunWith(RobolectricTestRunner::class)
class OrderListJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend

    /** Ana's order (120 x 2 + 50 delivery), Ben's pickup (95) which the owner accepted earlier, Carla's (60 + 50). */
    private val placeOrders: suspend ApiService.() -> Unit = {
        backend.orders.placeOrder(SHOP_PHONE, listOf(Orders.Item(1, "Mango jam", 120.0, 2)), Orders.Buyer("Ana", "Cruz", "+639170000002"))
        val ben = backend.orders.placeOrder(SHOP_PHONE, listOf(Orders.Item(2, "Iced coffee", 95.0)), Orders.Buyer("Ben", "Reyes", "+639170000003"), method = "PICKUP")
        backend.orders.placeOrder(SHOP_PHONE, listOf(Orders.Item(3, "Pandesal", 60.0)), Orders.Buyer("Carla", "Santos", "+639170000004"))
        updateNextFulfillmentStatus(ben.id, mapOf("status" to "PENDING"))
    }

    /** The orders the list holds, top first, as their titles. */
    private fun orderIds(list: RecyclerView) = (list.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters
        .filterIsInstance<app.order.list.OrderListAdapter>().single().snapshot().items.filterIsInstance<app.order.model.OrderRow.Item>().map { it.orderTitle }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen: the filter sheet's chips stand below the fold of Robolectric's small default one
    fun ordersTabListsFiltersSortsAndSearches() {
        // before = placeOrders runs the seeding through ApiService inside start-up, so the three
        // orders exist before the tab is opened.
        val activity = backend.startShopApp(before = placeOrders)
        activity.tapTab(R.id.tab_orders)
        settleUntil({ "tab: ${activity.tab}" }) { activity.tab is OrderListFragment }
        val list = activity.tab as OrderListFragment
        val recycler = list.binding.recyclerView
        // Newest first: Ana, Ben and Carla were placed in that order as #1001 to #1003, so the
        // default list reads #1003, #1002, #1001.
        settleUntil({ "rows: ${rows(recycler)}" }) { orderIds(recycler) == listOf("#1003", "#1002", "#1001") }
        // The search box must start to the right of the screen's left edge, not flush against it.
        assertTrue("search box at ${left(list.binding.searchView)}", left(list.binding.searchView) > 0)
        // Carla's row must show her total of ₱110.00 (60 for the item plus 50 delivery), together
        // with Pending and the Accept order action. startsWith allows further text after the
        // amount.
        assertTrue(rows(recycler).toString(), rows(recycler).any { row -> row.containsAll(listOf("#1003", "Pending", "Accept order")) && row.any { it.startsWith("₱110.00") } })

        // The status chips carry the server's counts; the accepted chip lists Ben's order alone.
        val chips = list.binding.fulfillmentGroup
        // Ben's order was moved on by the status update in placeOrders, leaving Ana's and Carla's
        // pending: two pending and one accepted.
        settleUntil({ "chips: ${texts(chips)}" }) { "Pending (2)" in texts(chips) && "Accepted (1)" in texts(chips) }
        tap(chip(chips, "Accepted (1)"))
        settleUntil({ "rows: ${rows(recycler)}" }) { orderIds(recycler) == listOf("#1002") }
        // All (3) counts every order whatever its status, and tapping it replaces the Accepted
        // filter set by the previous chip.
        tap(chip(chips, "All (3)"))
        settleUntil({ "rows: ${rows(recycler)}" }) { orderIds(recycler).size == 3 }

        // Sorting by amount, the cheapest first.
        tapMenu(list.binding.toolbar, R.id.sort)
        settle(5)
        // The sorting dialog is found by its type among the child fragments rather than by a tag.
        val sorting = list.childFragmentManager.fragments.first { it is dialogs.OrderSortingDialog }.requireView()
        assertTrue("the orderings above Reset", top(sorting.findViewById(R.id.recycler_view)) < top(sorting.findViewById(R.id.reset_btn)))
        // An ordering's radio mark stands beside its word, on the same line.
        val ordering = row(sorting.findViewById(R.id.recycler_view), "Amount: lowest first")
        val word = ordering.findViewById<View>(R.id.title)
        val mark = ordering.findViewById<View>(R.id.check_icon)
        // Either order is accepted, so the check holds whichever side of the word the mark is laid
        // out on.
        assertTrue("word at ${left(word)},${top(word)} ${word.width}x${word.height}, mark at ${left(mark)},${top(mark)} ${mark.width}x${mark.height}",
            beside(word, mark) || beside(mark, word))
        tap(sorting.findViewById<RecyclerView>(R.id.recycler_view).let { row(it, "Amount: lowest first") })
        // Totals are Ben 95, Carla 110 (60 + 50) and Ana 290 (120 x 2 + 50). Lowest first
        // therefore gives #1002, #1003, #1001, which also shows that delivery is part of the
        // amount sorted on.
        settleUntil({ "rows: ${rows(recycler)}" }) { orderIds(recycler) == listOf("#1002", "#1003", "#1001") }

        // The filter sheet: pickup orders only.
        tapMenu(list.binding.toolbar, R.id.filter)
        settle(5)
        // The filter sheet is found by its tag and cast to OrderFilterDialog to reach its binding.
        val filter = list.childFragmentManager.findFragmentByTag("order_filter") as app.report.orders.OrderFilterDialog
        settleUntil({ "methods: ${texts(filter.binding.fulfillmentMethodGroup)}" }) { "Pickup" in texts(filter.binding.fulfillmentMethodGroup) }
        tap(chip(filter.binding.fulfillmentMethodGroup, "Pickup"))
        settleUntil({ "pickup checked" }) { (chip(filter.binding.fulfillmentMethodGroup, "Pickup") as Chip).isChecked }
        // All time is chosen as the date range, so nothing but the Pickup method narrows the
        // result.
        tap(filter.requireView().findViewById<View>(R.id.date_all_time))
        tap(filter.binding.done)
        settleUntil({ "rows: ${rows(recycler)}, ids: ${orderIds(recycler)}" }) { orderIds(recycler) == listOf("#1002") }
        // One filter is active, so the combined chip reads Filters (1). Its close icon clears the
        // filter and all three orders return.
        assertEquals("Filters (1)", list.binding.fulfillmentCombined.text.toString())
        list.binding.fulfillmentCombined.performCloseIconClick()
        settleUntil({ "rows: ${rows(recycler)}" }) { orderIds(recycler).size == 3 }

        // Search by the customer's name; a name that matches nothing says so.
        type(list.binding.searchView.findViewById(R.id.text_input), "ben")
        // The lowercase query still finds Ben Reyes, so the name match does not depend on case.
        settleUntil({ "rows: ${rows(recycler)}" }) { orderIds(recycler) == listOf("#1002") }
        type(list.binding.searchView.findViewById(R.id.text_input), "Zed")
        settleUntil({ "rows: ${rows(recycler)}, shown: ${shownTexts(list.requireView())}" }) {
            // The empty-result text is matched exactly, including the curly quotes around the
            // query.
            orderIds(recycler).isEmpty() && "No results found for “Zed”" in shownTexts(list.requireView())
        }
    }

    @Test
    fun deepLinkOpensTheTabOnAStatus() {
        // The deep link names the accepted status, and the tab is never tapped. Both opening the
        // Orders tab and checking the Accepted chip have to come from the link.
        val activity = backend.startShopApp("dralarix://orders/accepted", placeOrders)
        settleUntil({ "tab: ${activity.tab}" }) { activity.tab is OrderListFragment }
        val list = activity.tab as OrderListFragment
        settleUntil({ "rows: ${rows(list.binding.recyclerView)}" }) { orderIds(list.binding.recyclerView) == listOf("#1002") }
        // checkedChipId gives the chip the link selected, and its text must carry the accepted
        // count.
        val checked = list.binding.fulfillmentGroup.findViewById<Chip>(list.binding.fulfillmentGroup.checkedChipId)
        assertEquals("Accepted (1)", checked.text.toString())
    }

    @Test
    fun scheduledOrdersHaveATabOfTheirOwn() {
        // The ORDER_SCHEDULING flag and the shop's scheduling entry are both set before the app
        // starts, so the list is built with the scheduled tab.
        backend.featureFlags += mapOf("key" to "ORDER_SCHEDULING", "features" to emptyList<String>(), "countries" to emptyList<String>(), "industries" to emptyList<Int>())
        backend.orders.scheduling[SHOP_PHONE] = true to false
        val activity = backend.startShopApp {
            placeOrders()
            // Dina's cake is due 86,400,000 ms (one day) from now, which its row shows as
            // tomorrow. As #1004 it stays off the main tab, which lists only #1001 to #1003.
            backend.orders.placeOrder(SHOP_PHONE, listOf(Orders.Item(4, "Cake", 900.0)), Orders.Buyer("Dina", "Lim", "+639170000005"),
                scheduledFor = java.util.Date(System.currentTimeMillis() + 86_400_000))
        }
        activity.tapTab(R.id.tab_orders)
        settleUntil({ "tab: ${activity.tab}" }) { activity.tab is OrderListFragment }
        val list = activity.tab as OrderListFragment
        // The tab bar has to be shown before tab index 1 can be tapped.
        settleUntil({ "tabs shown: ${list.binding.tabLayout.isShown}" }) { list.binding.tabLayout.isShown }
        settleUntil({ "rows: ${rows(list.binding.recyclerView)}" }) { orderIds(list.binding.recyclerView) == listOf("#1003", "#1002", "#1001") }
        // Tab index 1 is the scheduled tab; it lists Dina's order alone.
        tap(list.binding.tabLayout.getTabAt(1)!!.view)
        settleUntil({ "rows: ${rows(list.binding.recyclerView)}" }) { orderIds(list.binding.recyclerView) == listOf("#1004") }
        // Scheduled orders are listed by when they are due: the tab offers no sorting.
        assertTrue("sort shown on the scheduled tab", !list.binding.toolbar.menu.findItem(R.id.sort).isVisible)
        assertTrue(rows(list.binding.recyclerView).toString(), rows(list.binding.recyclerView).first().contains("Scheduled for tomorrow"))
    }

    /** A shop with no orders yet is asked to share its store; Share hands the store's link on. */
    @Test
    fun emptyTabAsksToShareTheStore() {
        val activity = backend.startShopApp()
        activity.tapTab(R.id.tab_orders)
        settleUntil({ "tab: ${activity.tab}" }) { activity.tab is OrderListFragment }
        val empty = (activity.tab as OrderListFragment).binding.emptyButton
        // The full list of shown texts is compared, so any extra, missing or reordered text in the
        // empty state fails the check.
        settleUntil({ "empty: ${empty.isShown} ${shownTexts(empty)}" }) {
            empty.isShown && shownTexts(empty) == listOf("Share to receive orders", "Share your store link to receive orders.", "Share")
        }
        tap(empty.findViewById<View>(R.id.add))
        // No settle comes between the tap and this read, so the chooser must be started by the tap
        // itself.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text must carry the shop's name, and the assertion message shows the text on
        // failure.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Corner shop"))
    }

    @Test
    fun listPagesOnWithTheServersCursor() {
        // Sixty orders, #1001 to #1060, with amounts 10 to 69 so that each order differs.
        repeat(60) { backend.orders.placeOrder(SHOP_PHONE, listOf(Orders.Item(1, "Mango jam", 10.0 + it)), Orders.Buyer("Ana", "Cruz", "+639170000002")) }
        val activity = backend.startShopApp()
        activity.tapTab(R.id.tab_orders)
        settleUntil({ "tab: ${activity.tab}" }) { activity.tab is OrderListFragment }
        val recycler = (activity.tab as OrderListFragment).binding.recyclerView
        // The first page stops at 50 rows. Scrolling to the last one makes the list load the next
        // page, which brings the remaining 10.
        settleUntil({ "rows: ${orderIds(recycler).size}" }) { orderIds(recycler).size == 50 }
        recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
        settleUntil({ "rows: ${orderIds(recycler).size}" }) { orderIds(recycler).size == 60 }
        // All 60 titles, newest first with no gaps or repeats: #1060 down to #1001.
        assertEquals((60 downTo 1).map { "#${1000 + it}" }, orderIds(recycler))
    }

    /** Sharing a new shop's store brings its demo order, and the tour walks from the Orders tab into the order to its end. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen, on which each hint is to show
    fun demoOrderTourWalksANewShopThroughItsDemoOrder() {
        val activity = shareNewStore()
        // Mode 0 is Context.MODE_PRIVATE; the tour's preferences are only read here, to check its
        // progress.
        val tour = activity.getSharedPreferences("dralarix_tour_demo_order", 0)
        // The demo order arrives and one balloon over the Orders tab tells of it; its tap leaves none.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager)
        // Counts the windows whose shown texts include the received-order hint. The count is the
        // number of such balloons on screen.
        val received = { windows.views.count { activity.getString(R.string.tour_demo_order_received) in shownTexts(it) } }
        settleUntil({ "balloons: ${received()}" }) { received() > 0 }
        // Extra settling before the exact count means that a balloon posted late would also be
        // counted.
        settle(5)
        assertEquals(1, received())
        // The tap removes the balloon right away, since the count drops to zero with no settling
        // in between.
        activity.tapTourHint(R.string.tour_demo_order_received)
        assertEquals(0, received())
        activity.tapTab(R.id.tab_orders)
        settleUntil({ "tab: ${activity.tab}" }) { activity.tab is OrderListFragment }
        val list = activity.tab as OrderListFragment
        val dialog = { list.childFragmentManager.findFragmentByTag("demo_order_dialog") as? DemoOrderTourDialog }
        // The tour preferences are printed if the start dialog never shows.
        settleUntil({ "start dialog; tour: ${tour.all}" }) { dialog()?.view?.isShown == true }
        tap(dialog()!!.requireView().findViewById(R.id.btn_start))
        // The first three hints belong to the list, and each tap moves the tour to the next, so
        // the order of this list matters.
        for (step in listOf(R.string.tour_demo_order_by_statuses, R.string.tour_demo_order_accept, R.string.tour_demo_order_view_details)) {
            activity.tapTourHint(step)
        }
        // The demo order's title is #DemoOrder rather than a number. Its row opens
        // OrderDetailFragment, where the last four hints follow.
        tap(row(list.binding.recyclerView, "#DemoOrder"))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is OrderDetailFragment }
        for (step in listOf(R.string.tour_demo_order_order_delivery, R.string.tour_demo_order_products, R.string.tour_demo_order_contact_with_customer, R.string.tour_demo_order_change_status)) {
            activity.tapTourHint(step)
        }
        // is_completed in the tour preferences marks the end of the walk.
        settleUntil({ "tour: ${tour.all}" }) { tour.getBoolean("is_completed", false) }
    }

    /** Opened before the tour starts, the Orders tab offers it in the list's place; Skip ends it and lists the demo order. */
    @Test
    fun demoOrderTourIsSkippedFromTheOrdersTab() {
        val activity = shareNewStore()
        // Waits on the backend until the shop holds an order flagged is_demo_order, so the tab
        // opens with the demo order already present.
        settleUntil({ "orders: ${backend.orders.ordersOf(SHOP_PHONE).map { it.fields }}" }) { backend.orders.ordersOf(SHOP_PHONE).any { it["is_demo_order"] == true } }
        activity.tapTab(R.id.tab_orders)
        settleUntil({ "tab: ${activity.tab}" }) { activity.tab is OrderListFragment }
        val list = activity.tab as OrderListFragment
        val prompt = list.binding.dialogPriceDemo
        settleUntil({ "prompt: ${shownTexts(prompt)}" }) { activity.getString(R.string.tour_demo_order_start_text) in shownTexts(prompt) }
        // Skip on the in-list prompt ends the tour and lets the list show the demo order.
        tap(prompt.findViewById(R.id.btn_skip))
        settleUntil({ "rows: ${rows(list.binding.recyclerView)}" }) { rows(list.binding.recyclerView).any { "#DemoOrder" in it } }
        // The tour stays skipped once the app has looked for the demo order: no step shows.
        settle(30)
        // After the long settle, the preferences must hold is_skipped alone; any step or
        // completion key written meanwhile would fail the equality.
        val tour = activity.getSharedPreferences("dralarix_tour_demo_order", 0)
        assertEquals(mapOf("is_skipped" to true), tour.all)
        assertTrue(!prompt.isShown)
    }

    /** A new shop with a product and delivery skips the home tour, opens delivery and payments from Home's checklist and shares its store. */
    private fun shareNewStore(): AppActivity {
        // The product is added and the delivery methods are marked as created through the
        // Koin-held ShopPreferences before the app starts.
        backend.products.addProduct("Mango jam", 120.0)
        GlobalContext.get().get<ShopPreferences>().markDeliveryMethodsCreated()
        val activity = backend.startShopApp()
        val home = activity.tab as HomeFragment
        // Home's own tour shows first and is skipped before the checklist is used.
        settleUntil({ "home tour" }) { home.childFragmentManager.findFragmentByTag("tour")?.view?.isShown == true }
        tap(home.childFragmentManager.findFragmentByTag("tour")!!.requireView().findViewById(R.id.btn_skip))
        settle(8)
        // Each checklist step opens a screen away from MainFragment, and back returns to it. The
        // wait for home.view ensures Home's view exists again before the next step is looked up.
        for (step in listOf(R.id.onboarding_delivery_methods, R.id.onboarding_payment_methods)) {
            tap(home.requireView().findViewById(step))
            settleUntil({ "screen: ${activity.screen}" }) { activity.screen !is MainFragment }
            activity.onBackPressedDispatcher.onBackPressed()
            settleUntil({ "screen: ${activity.screen}" }) { activity.screen is MainFragment && home.view != null }
        }
        tap(home.binding.onboardingShare)
        // The share dialog only has to open; it is then cancelled and the activity returned after
        // a short settle.
        settleUntil({ "share" }) { home.childFragmentManager.findFragmentByTag("share") != null }
        (home.childFragmentManager.findFragmentByTag("share") as DialogFragment).dialog!!.cancel()
        settle(3)
        return activity
    }

    /**
     * Finds a chip by exact text. first() throws if none matches, and the cast fails if the group
     * holds a child that is not a Chip.
     */
    private fun chip(group: ChipGroup, text: String): View =
        (0 until group.childCount).map(group::getChildAt).first { (it as Chip).text == text }
}
