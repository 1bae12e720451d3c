package app.catalog.viewmodel

import android.content.Intent
import backend.tap
import backend.tapMenu
import android.net.Uri
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.address.viewmodel.ProductFilterDialog
import app.dialogs.ProductInventoryDialog2
import backend.AppHostRule
import backend.beside
import backend.left
import backend.productsTab
import backend.rowWith
import backend.screen
import backend.settle
import backend.settleUntil
import backend.startShopOnMainScreen
import backend.texts
import backend.shownTexts
import backend.top
import com.garmevia.dralarix.R
import com.garmevia.dralarix.core.view.HorizontalNumberPicker
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The product list with its counts, sorting, filters, hide / out of stock and stock. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ProductListJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend

    @Test
    fun ownerSortsFiltersAndChangesStockFromTheProductList() {
        val apple = backend.products.addProduct("Apple", 10.0)
        backend.products.addProduct("Banana", 5.0) { status = "HIDDEN" }
        backend.products.addProduct("Cherry", 20.0)
        val durian = backend.products.addProduct("Durian", 30.0) { status = "OUT_OF_STOCK"; manageStock = true }
        val (tab, list) = openProductList()
        val rows = list.binding.recyclerView
        val chips = { texts(list.binding.statusGroup) }
        // All 4; Active 2 (Apple, Cherry); Inactive 2 (hidden Banana and out-of-stock Durian).
        settleUntil({ "chips: ${chips()}" }) { chips() == listOf("All (4)", "Active (2)", "Inactive (2)") }
        // Without a chosen sort, the rows come in reverse order of adding.
        settleUntil({ "names: ${names(rows)}" }) { names(rows) == listOf("Durian", "Cherry", "Banana", "Apple") }
        // The status chips wrap their words and stand side by side on one line.
        val statuses = list.binding.statusGroup.children.toList()
        // zipWithNext checks each pair of neighbouring chips, so all of them share one line.
        assertTrue("chips (left, top, width): ${statuses.map { listOf(left(it), top(it), it.width) }}", statuses.zipWithNext().all { (a, b) -> beside(a, b) })

        // Sorting: name A to Z. Filter and Sort show their words on the toolbar.
        assertTrue("toolbar: ${shownTexts(tab.binding.toolbar)}", shownTexts(tab.binding.toolbar).containsAll(listOf("Filter", "Sort")))
        tapMenu(tab.binding.toolbar, R.id.sort)
        settle(3)
        // The sort dialog is found by its tag in the tab's child fragment manager, after settle
        // gives it time to show.
        val sorting = tab.childFragmentManager.findFragmentByTag("sorting_dialog")!!.requireView()
        tap(sorting.findViewById<RecyclerView>(R.id.recycler_view).rowWith("Name A–Z"))
        settleUntil({ "names: ${names(rows)}" }) { names(rows) == listOf("Apple", "Banana", "Cherry", "Durian") }

        // The quick filter "Inactive" shows the hidden and out-of-stock products.
        tap(chip(list.binding.statusGroup, "Inactive (2)"))
        settleUntil({ "names: ${names(rows)}" }) { names(rows) == listOf("Banana", "Durian") }
        tap(chip(list.binding.statusGroup, "All (4)"))
        // Back on All, only the count is checked, since the name sort from before still applies.
        settleUntil({ "names: ${names(rows)}" }) { names(rows).size == 4 }

        // Apple's switch off: the owner marks it out of stock.
        tap(rows.rowWith("Apple").findViewById<View>(R.id.status_switch))
        // Turning the switch off opens a dialog; its out_of_stock choice writes OUT_OF_STOCK to
        // the backend, and the counts move to Active 1, Inactive 3.
        settle(3)
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.out_of_stock))
        settleUntil({ "apple: ${apple.status}" }) { apple.status == "OUT_OF_STOCK" }
        settleUntil({ "chips: ${chips()}" }) { chips() == listOf("All (4)", "Active (1)", "Inactive (3)") }

        // Durian's switch on: its stock is asked for; none can't be confirmed, seven can.
        tap(rows.rowWith("Durian").findViewById<View>(R.id.status_switch))
        settle(3)
        // Durian manages stock, so turning its switch on asks for a quantity; Update starts
        // disabled and is enabled once the picker holds 7.
        val inventory = list.childFragmentManager.findFragmentByTag("product_inventory_dialog") as ProductInventoryDialog2
        val update = inventory.requireView().findViewById<View>(R.id.btn_update)
        assertFalse(update.isEnabled)
        assertTrue("the quantity above Update", top(inventory.requireView().findViewById(R.id.np_quantity)) < top(update))
        inventory.requireView().findViewById<HorizontalNumberPicker>(R.id.np_quantity).setValue(7)
        tap(update)
        settleUntil({ "durian: ${durian.status} ${durian.stockQuantity}" }) { durian.status == "ACTIVE" && durian.stockQuantity == 7 }

        // The filter dialog: only the out-of-stock products.
        tapMenu(tab.binding.toolbar, R.id.filter)
        settle(3)
        val filter = tab.childFragmentManager.findFragmentByTag("filter_dialog") as ProductFilterDialog
        tap(chip(filter.binding.statusGroup, "Out of stock"))
        assertTrue("the statuses above Done", top(filter.binding.statusGroup) < top(filter.binding.done))
        tap(filter.binding.done)
        // Durian is active now and Apple is out of stock, so the out-of-stock filter leaves only
        // Apple, and the filters chip counts one filter.
        settleUntil({ "names: ${names(rows)}" }) { names(rows) == listOf("Apple") }
        assertEquals("Filters (1)", list.binding.filtersChip.text.toString())
    }

    /** Starts the shop and opens the Products tab by the link dralarix://products; gives the tab and its list. */
    private fun openProductList(): Pair<app.customer.viewmodel.CustomerSortRepository, ProductListFragment> {
        val controller = backend.startShopOnMainScreen()
        // newIntent hands the link to the activity that is already running, which opens the
        // Products tab.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("dralarix://products")))
        val tab = controller.get().productsTab()
        // The list fragment is added to the tab's child fragment manager asynchronously, so the
        // test waits for it before reading it.
        settleUntil({ "lists: ${tab.childFragmentManager.fragments}" }) { tab.childFragmentManager.fragments.any { it is ProductListFragment } }
        return tab to tab.childFragmentManager.fragments.filterIsInstance<ProductListFragment>().first()
    }

    /** Scrolled to its end, a list longer than its first page holds each product once. */
    @Test
    fun longListHoldsEachProductOnce() {
        (1..60).forEach { backend.products.addProduct("Product $it", 1.0) }
        val rows = openProductList().second.binding.recyclerView
        // The list's adapter is a ConcatAdapter whose first child is the paging adapter of
        // products; ids() reads the ids of the product items loaded so far.
        val products = (rows.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters.first() as androidx.paging.PagingDataAdapter<*, *>
        fun ids() = products.snapshot().items.filterIsInstance<app.product.ProductListEntry.Item>().map { it.id }
        // Each try scrolls to the end, so further pages load until at least 60 products are in.
        settleUntil({ "products: ${ids().size}" }) { rows.scrollToPosition(rows.adapter!!.itemCount - 1); ids().size >= 60 }
        // One more scroll and settle after reaching 60 gives a repeated page load the chance to
        // add duplicates, which the comparison of sorted id lists would catch, as it would a
        // missing product.
        settle(5)
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        settle(5)
        assertEquals(backend.products.products.keys.sorted(), ids().sorted())
    }

    /**
     * Reads the name text of each attached row in on-screen order, skipping views that have no
     * name field.
     */
    private fun names(rows: RecyclerView) = rows.children.mapNotNull { it.findViewById<android.widget.TextView>(R.id.name)?.text?.toString() }.toList()

    private fun chip(group: ChipGroup, text: String): Chip {
        // The chips can be rebuilt after data loads, so this waits for a chip with exactly this
        // text; every child of the group is taken to be a Chip.
        settleUntil({ "chips: ${texts(group)}" }) { group.children.any { (it as Chip).text == text } }
        return group.children.first { (it as Chip).text == text } as Chip
    }
}
