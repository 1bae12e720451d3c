package app.sollelio

import android.view.View
import backend.left
import backend.tap
import backend.tapMenu
import androidx.recyclerview.widget.RecyclerView
import app.order.OrderDetailFragment
import app.order.settings.SolleLioSettingsFragment
import app.orders2.OrderListFragment
import backend.AppHostRule
import backend.confirmShownDialog
import backend.Orders
import backend.SHOP_PHONE
import backend.row
import backend.rows
import backend.screen
import backend.settle
import backend.settleUntil
import backend.startShopApp
import backend.tab
import backend.tapTab
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The archived orders (unarchive from the order) and the enable-archiving prompt whose Enable turns auto-archiving on. */
@RunWith(RobolectricTestRunner::class)
class ArchivedOrdersJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend

    /** With five finished orders the list offers auto-archiving once (not again the same day); Enable turns it on. */
    @Test
    fun listOffersAutoArchivingOnceAndEnableTurnsItOn() {
        backend.featureFlags.add(mapOf("key" to "ORDER_ARCHIVING", "features" to emptyList<String>(), "countries" to emptyList<String>(), "industries" to emptyList<Int>()))
        val activity = backend.startShopApp {
            repeat(5) {
                backend.orders.placeOrder(SHOP_PHONE, listOf(Orders.Item(1, "Mango jam", 120.0)), Orders.Buyer("Ana", "Cruz", "+639170000002"))
                    .fields["fulfillment_status"] = "COMPLETED"
            }
            backend.orders.placeOrder(SHOP_PHONE, listOf(Orders.Item(2, "Iced coffee", 95.0)), Orders.Buyer("Ben", "Reyes", "+639170000003"))
        }
        activity.tapTab(R.id.tab_orders)
        settleUntil({ "tab: ${activity.tab}" }) { activity.tab is OrderListFragment }
        val list = activity.tab as OrderListFragment
        val recycler = list.binding.recyclerView
        settleUntil({ "rows: ${rows(recycler)}" }) { rows(recycler).any { "#1006" in it } }
        fun prompts() = list.childFragmentManager.fragments.filterIsInstance<EnableArchivingDialog>().filter { it.isAdded }
        fun act(button: String) {
            tap(row(recycler, "#1006").findViewById<View>(R.id.btn_positive).also { assertEquals(button, (it as android.widget.TextView).text.toString()) })
            // The action's confirm dialog, not an earlier dialog (the archiving prompt) that may still be the latest.
            confirmShownDialog()
        }

        // The counts reload after an accepted order: the prompt shows, once.
        act("Accept order")
        settleUntil({ "prompts: ${prompts()}" }) { prompts().size == 1 && prompts().single().view != null }
        tap(prompts().single().requireView().findViewById<View>(R.id.btn_enable))
        settleUntil({ "merchant: ${backend.merchantOf(SHOP_PHONE)["is_auto_archive_order_enabled"]}" }) {
            backend.merchantOf(SHOP_PHONE)["is_auto_archive_order_enabled"] == true
        }
        settleUntil({ "prompts: ${prompts()}" }) { prompts().isEmpty() }

        act("Ship")
        settleUntil({ "rows: ${rows(recycler)}" }) { rows(recycler).any { "#1006" in it && "Shipped" in it } }
        settle(5)
        assertEquals(emptyList<EnableArchivingDialog>(), prompts())
    }

    /** Orders tab -> "Archived orders" lists the archived #1001 only; opened, its archived note's button unarchives it; back, the list no longer has it. */
    @Test
    fun archivedOrderUnarchivesFromItsNote() {
        val (activity, archived) = openArchivedOrders {
            backend.orders.placeOrder(SHOP_PHONE, listOf(Orders.Item(2, "Iced coffee", 95.0)), Orders.Buyer("Ben", "Reyes", "+639170000003"))
        }
        val order = backend.orders.orders.getValue(1)
        val recycler = archived.binding.recyclerView
        settleUntil({ "rows: ${rows(recycler)}" }) { rows(recycler).any { "#1001" in it } }
        assertFalse(rows(recycler).any { "#1002" in it })
        // The search box and the day heading stand inset from the screen's edge, as the order rows do.
        val inset = { v: View -> left(v) + ((v as? android.widget.TextView)?.totalPaddingLeft ?: 0) }
        val heading = (0 until recycler.childCount).firstNotNullOf { recycler.getChildAt(it).findViewById<View>(R.id.section) }
        assertTrue("search box, heading: ${inset(archived.binding.searchView)}, ${inset(heading)}", inset(archived.binding.searchView) > 0 && inset(heading) > 0)

        tap(row(recycler, "#1001"))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is OrderDetailFragment }
        val detail = activity.screen as OrderDetailFragment
        settleUntil({ "note" }) { detail.binding.noteArchivedOrder.isShown }
        tap(detail.binding.noteArchivedOrder.findViewById<View>(R.id.button).also { assertEquals("Unarchive", (it as android.widget.TextView).text.toString()) })
        settleUntil({ "archived: ${order["is_archived"]}" }) { order["is_archived"] == false }
        settleUntil({ "note" }) { !detail.binding.noteArchivedOrder.isShown }

        activity.onBackPressedDispatcher.onBackPressed()
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen === archived }
        // Back on the archived list (its view made anew), which reloads and is empty.
        settleUntil({ "rows: ${rows(archived.binding.recyclerView)}" }) {
            archived.binding.emptyViewText.isShown && rows(archived.binding.recyclerView).none { "#1001" in it }
        }
    }

    /** Orders -> Archived orders -> Settings; the toolbar's Back leaves the settings once, to Archived orders. */
    @Test
    fun settingsBackArrowReturnsToArchivedOrders() {
        val (activity, archived) = openArchivedOrders()
        tapMenu(archived.binding.toolbar, R.id.action_settings)
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is SolleLioSettingsFragment }
        // The archiving switch's label stands inset from the screen's edge.
        val switchLeft = left(activity.screen!!.requireView().findViewById<View>(R.id.switch_archive_automatic))
        assertTrue("switch at $switchLeft", switchLeft > 0)
        val settings = activity.screen!!.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        val back = ArrayList<View>().also { settings.findViewsWithText(it, "Back", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        tap(back.single())
        settle(5)
        assertEquals("shown: ${activity.screen}", archived, activity.screen)
    }

    /** A shop with order archiving, an archived #1001 and the [others] placed, opened at Orders -> "Archived orders". */
    private fun openArchivedOrders(others: () -> Unit = {}): Pair<AppActivity, ArchivedOrderListFragment> {
        backend.featureFlags.add(mapOf("key" to "ORDER_ARCHIVING", "features" to emptyList<String>(), "countries" to emptyList<String>(), "industries" to emptyList<Int>()))
        val activity = backend.startShopApp {
            backend.orders.placeOrder(SHOP_PHONE, listOf(Orders.Item(1, "Mango jam", 120.0)), Orders.Buyer("Ana", "Cruz", "+639170000002"))
                .fields["is_archived"] = true
            others()
        }
        activity.tapTab(R.id.tab_orders)
        settleUntil({ "tab: ${activity.tab}" }) { activity.tab is OrderListFragment }
        val toolbar = (activity.tab as OrderListFragment).binding.toolbar
        settleUntil({ "archived item" }) { toolbar.menu.findItem(R.id.archived_orders).isVisible }
        tapMenu(toolbar, R.id.archived_orders)
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ArchivedOrderListFragment }
        return activity to activity.screen as ArchivedOrderListFragment
    }
}
