package app.orders2

import android.view.View
import androidx.core.view.children
import backend.tap
import app.delivery.ui2.OrderDeliveryFragment
import app.delivery.ui2.PickupDateTimeDialog
import backend.AppHostRule
import backend.Orders
import backend.SHOP_PHONE
import backend.row
import backend.rows
import backend.settle
import backend.settleUntil
import backend.startShopApp
import backend.tab
import backend.tapTab
import backend.texts
import com.garmevia.dralarix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import backend.shownTexts
import backend.top
import backend.beside
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** The courier's delivery is requested from the order's row, on a pickup date and time picked in the sheet. */
@RunWith(RobolectricTestRunner::class)
class CourierDeliveryJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend

    @Test
    fun deliveryIsRequestedOnAPickedSlot() {
        val activity = backend.startShopApp {
            val order = backend.orders.placeOrder(SHOP_PHONE, listOf(Orders.Item(1, "Mango jam", 120.0)), Orders.Buyer("Ana", "Cruz", "+639170000002"), courier = true)
            updateNextFulfillmentStatus(order.id, mapOf("status" to "PENDING"))
        }
        activity.tapTab(R.id.tab_orders)
        settleUntil({ "tab: ${activity.tab}" }) { activity.tab is OrderListFragment }
        val list = activity.tab as OrderListFragment
        val recycler = list.binding.recyclerView
        settleUntil({ "rows: ${rows(recycler)}" }) { rows(recycler).any { "#1001" in it && "Request delivery" in it } }
        // A row's action stands under the order's number.
        assertTrue(row(recycler, "#1001").run { top(findViewById(R.id.btn_positive)) > top(findViewById(R.id.tv_order_id)) })
        tap(row(recycler, "#1001").findViewById<View>(R.id.btn_positive))
        settle(5)
        val sheet = list.childFragmentManager.findFragmentByTag("delivery") as OrderDeliveryFragment
        fun shown() = texts(sheet.dialog!!.window!!.decorView)
        // The courier's logo, which the server serves, shows beside its name.
        val logo = sheet.binding.ivProviderLogo
        settleUntil({ "logo shown: ${logo.isShown}, drawable: ${logo.drawable}" }) { logo.isShown && logo.drawable != null }
        assertTrue(beside(logo, sheet.binding.tvProvider))

        // Requested before a pickup date is picked: the server refuses it and the sheet says why.
        settleUntil({ "slots: ${sheet.viewModel.dialogState.value}" }) { sheet.viewModel.dialogState.value.pickupDates.isNotEmpty() }
        // Nothing stands blank under Request delivery.
        val blank = (sheet.binding.btnRequest.parent as android.view.ViewGroup).children.filter { it is android.widget.TextView && it !is android.widget.Button && it.isShown && it.text.isEmpty() && top(it) > top(sheet.binding.btnRequest) }
        assertEquals(emptyList<String>(), blank.map { it.resources.getResourceEntryName(it.id) }.toList())
        tap(sheet.binding.btnRequest)
        settleUntil({ "shown: ${shown()}" }) { shown().any { "offered dates" in it } }
        assertTrue(sheet.isAdded)

        // The pickup line, which asks for a date until one is picked, opens the picker; Done takes the first date and time offered.
        assertTrue("Pick a pickup date and time" in shownTexts(sheet.requireView()))
        tap(sheet.binding.subtitleText)
        settle(5)
        val picker = sheet.childFragmentManager.findFragmentByTag("date_time_dialog") as PickupDateTimeDialog
        // The picker's Done comes after its two pickers.
        assertTrue(top(picker.requireView().findViewById(R.id.btn_done)) > top(picker.requireView().findViewById(R.id.np_time)))
        tap(picker.requireView().findViewById<View>(R.id.btn_done))
        settleUntil({ "subtitle: ${sheet.binding.subtitleText.text}" }) { "09:00-12:00" in sheet.binding.subtitleText.text }
        tap(sheet.binding.btnRequest)

        // The sheet closes, hands the order to the list (order_s_delivery), which reloads it as shipped.
        settleUntil({ "rows: ${rows(recycler)}" }) { !sheet.isAdded && rows(recycler).any { "#1001" in it && "Shipped" in it } }
        @Suppress("UNCHECKED_CAST")
        val line = backend.orders.orders.getValue(1)["shipping_line"] as Map<String, Any?>
        assertEquals("PENDING_PICKUP", line["status"])
        assertEquals("09:00-12:00", line["pickup_time"])
        assertEquals(LocalDate.now().plusDays(1).toString(), (line["pickup_date"] as String).take(10))

        // Booked, the order has a waybill: its sheet prints it, opening the downloaded PDF.
        tap(row(recycler, "#1001").findViewById<View>(R.id.btn_positive))
        settleUntil({ "sheets: ${list.childFragmentManager.fragments}" }) { (list.childFragmentManager.findFragmentByTag("delivery") as? OrderDeliveryFragment)?.takeIf { it.view != null }?.binding?.btnPrintWaybill?.isShown == true }
        tap((list.childFragmentManager.findFragmentByTag("delivery") as OrderDeliveryFragment).binding.btnPrintWaybill)
        settleUntil({ "no viewer started" }) { shadowOf(activity).peekNextStartedActivity() != null }
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals("application/pdf" to "content://com.example.storefront.file_provider/files/waybills/waybill_1.pdf", viewer.type to viewer.data.toString())
        assertTrue(java.io.File(activity.filesDir, "waybills/waybill_1.pdf").readText().startsWith("%PDF"))
    }
}
