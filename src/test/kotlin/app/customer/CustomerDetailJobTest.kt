/*
 * Exercises the customer detail screen through the app against the backend of AppHostRule. Both
 * tests start with openAna. It turns on the customers and loyalty flags, places three orders (two
 * by Ana, one by Ben), and adds two loyalty entries on Ana's first order. It then opens the
 * customer list by its link and taps Ana's row. The first test checks the title badge's drawn
 * outline, Ana's orders, the header's count and contacts, the call and WhatsApp intents, and
 * copying. The second checks the points shown, the adjust sheet's add and set modes, the points
 * history, and going back to adjust again.
 */
package app.customer

import backend.beside
import backend.left
import android.content.ClipboardManager
import backend.tap
import backend.assertCopyWord
import android.widget.TextView
import backend.type
import backend.typeKeys
import backend.reachable
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.customer.ui.CustomerListFragment
import app.customer2.CustomerDetailFragment
import app.loyalty.LoyaltyHistoryFragment
import app.loyalty2.LoyaltyAdjustDialog
import backend.AppHostRule
import backend.Customers
import backend.Orders
import backend.SHOP_PHONE
import backend.screen
import backend.settle
import backend.settleUntil
import backend.startShopApp
import backend.texts
import backend.shownTexts
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A customer's details from the list row, their orders, call, WhatsApp and copy; their loyalty points and history. */
@RunWith(RobolectricTestRunner::class)
class CustomerDetailJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend

    /**
     * Builds a feature-flag entry with only the key set and empty features, countries and
     * industries.
     */
    private fun flag(key: String) = mapOf("key" to key, "features" to emptyList<String>(), "countries" to emptyList<String>(), "industries" to emptyList<Int>())

    /**
     * The same buyer is given to two orders, and the header is expected to count 2 for her.
     */
    private val ana = Orders.Buyer("Ana", "Cruz", "+639170000002", "ana@example.com")

    /** Places Ana's two orders and Ben's one, opens the customer list by its link and taps Ana's row. */
    private fun openAna(): Pair<AppActivity, CustomerDetailFragment> {
        backend.featureFlags += listOf(flag("CUSTOMERS"), flag("LOYALTY_PROGRAM"))
        val first = backend.customers.placeOrder(SHOP_PHONE, listOf(Orders.Item(1, "Mango jam", 120.0, 2)), ana, Customers.Address("1 Rizal St", "Makati", "Metro Manila"))
        backend.customers.placeOrder(SHOP_PHONE, listOf(Orders.Item(2, "Iced coffee", 95.0)), Orders.Buyer("Ben", "Reyes", "+639170000003"))
        backend.customers.placeOrder(SHOP_PHONE, listOf(Orders.Item(3, "Pandesal", 60.0)), ana)
        backend.customers.addLoyalty(first, "EARN", 24.0)
        // The redemption carries a note so that its history row can be picked out later.
        backend.customers.addLoyalty(first, "REDEEM", 4.0, "Used at checkout")
        val activity = backend.startShopApp("dralarix://store/customers")
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is CustomerListFragment }
        val recycler = (activity.screen as CustomerListFragment).binding.recyclerView
        // Waits until a row holds Ana's name before tapping, since the list fills after it is
        // shown.
        settleUntil({ "rows: ${rows(recycler)}" }) { rows(recycler).any { "Ana Cruz" in it } }
        tap(recycler.children.first { "Ana Cruz" in texts(it) })
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is CustomerDetailFragment }
        return activity to activity.screen as CustomerDetailFragment
    }

    @Test
    fun rowOpensTheCustomerWithTheirOrdersAndContacts() {
        val (activity, detail) = openAna()
        val recycler = detail.binding.recyclerView
        settleUntil({ "title: ${detail.binding.toolbar.title}" }) { detail.binding.toolbar.title.toString() == "Ana Cruz Recurring" }
        // Her badge shows whole: the outline drawn round "Recurring" stays inside the title's text.
        val title = detail.binding.toolbar.children.filterIsInstance<TextView>().single { it.text.toString() == "Ana Cruz Recurring" }
        val outlines = mutableListOf<android.graphics.RectF>()
        // Draws the title onto a bitmap-backed Canvas that records every rectangle passed to
        // drawRoundRect, so the badge outline's bounds can be read.
        title.draw(object : android.graphics.Canvas(android.graphics.Bitmap.createBitmap(title.width, title.height, android.graphics.Bitmap.Config.ARGB_8888)) {
            override fun drawRoundRect(rect: android.graphics.RectF, rx: Float, ry: Float, paint: android.graphics.Paint) { outlines += android.graphics.RectF(rect) }
        })
        // The text width leaves out compound padding on both sides; the single outline's right
        // edge must not pass it.
        val textWidth = title.width - title.compoundPaddingLeft - title.compoundPaddingRight
        assertTrue("badge outlines $outlines, title's text width $textWidth", outlines.single().right <= textWidth)
        // Her orders alone, newest first (the list's rows below the header, read from its adapter).
        val orders = { detail.orderAdapter.snapshot().items.filterIsInstance<app.order.model.OrderRow.Item>().map { it.orderTitle } }
        // Ana's orders were the first and third placed, so #1003 comes before #1001 and Ben's
        // order is absent.
        settleUntil({ "orders: ${orders()}" }) { orders() == listOf("#1003", "#1001") }
        val header = rows(recycler).first()
        // The header is the first row; it must show her order count 2, her email and her phone.
        assertTrue(header.toString(), header.containsAll(listOf("2", "ana@example.com", "+639170000002")))

        // The call and chat buttons stand together in the toolbar's phone buttons, shown once the user has
        // scrolled the header away.
        detail.binding.appBarLayout.setExpanded(false, false)
        settle(2)
        assertTrue(listOf(detail.binding.phoneButton, detail.binding.whatsappButton).all { it.parent === detail.binding.phoneButtonsLayout && it.isShown })
        // Each shows its word beside it.
        assertEquals(listOf("Call", "WhatsApp"), shownTexts(detail.binding.phoneButtonsLayout))
        tap(detail.binding.whatsappButton)
        // nextStartedActivity takes the intent the last tap started, so each tap is checked right
        // after it.
        val whatsapp = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://api.whatsapp.com/send?phone=+639170000002", whatsapp.action to whatsapp.dataString)
        tap(detail.binding.phoneButton)
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:+639170000002", dial.action to dial.dataString)
        // Tapping the phone text in the header copies the number to the clipboard.
        tap(recycler.getChildAt(0).findViewById<View>(R.id.phone_text))
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("+639170000002", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // The copy marks beside her phone, email and address read Copy.
        val headerView = recycler.getChildAt(0)
        assertCopyWord(headerView.findViewById(R.id.phone_text))
        val infoRows = headerView.findViewById<RecyclerView>(R.id.rv_customer_info).children.map { it.findViewById<TextView>(R.id.value) }.toList()
        // The address is joined with commas and ends with PH, although the order's address did not
        // give a country.
        assertEquals(listOf("ana@example.com", "1 Rizal St, Makati, Metro Manila, PH"), infoRows.map { it.text.toString() })
        infoRows.forEach(::assertCopyWord)
    }

    @Test
    fun loyaltyPointsShowTheirHistoryAndTheAdjustSheetCountsOn() {
        // The customer's loyalty section shows while the loyalty program's flag is on.
        RuntimeEnvironment.getApplication().getSharedPreferences("feature_flags", Context.MODE_PRIVATE).edit().putBoolean("loyalty_program_enabled", true).commit()
        val (activity, detail) = openAna()
        val header = { detail.binding.recyclerView.getChildAt(0) }
        // The balance must start with 20, which is 24 earned minus 4 redeemed.
        settleUntil({ "points: ${header()?.let(::texts)}" }) { header()?.findViewById<android.widget.TextView>(R.id.tv_available_points)?.text?.toString()?.startsWith("20") == true }

        // The adjust sheet adds to the 20 points held: 5 more makes 25; setting shows the typed number.
        tap(header()!!.findViewById<View>(R.id.btn_adjust))
        settle(5)
        // The sheet is found by tag in the detail fragment's child manager after settling.
        val sheet = detail.childFragmentManager.findFragmentByTag("adjust_points") as LoyaltyAdjustDialog
        type(sheet.binding.tilPoints.editText!!, "5")
        // The preview shows the sum with one decimal place.
        settleUntil({ "sheet: ${texts(sheet.requireView())}" }) { "Points after the update: 25.0" in texts(sheet.requireView()) }
        // In set mode, typing 7 makes the preview the typed value, 7.0, not 20 + 7.
        tap(sheet.binding.chipSet)
        type(sheet.binding.tilPoints.editText!!, "7")
        settleUntil({ "sheet: ${texts(sheet.requireView())}" }) { "Points after the update: 7.0" in texts(sheet.requireView()) }

        // 25 added with a note reaches the server, the sheet closes and the customer holds 45.
        // Typed key by key, the points stay as typed.
        tap(sheet.binding.chipAdd)
        typeKeys(sheet.binding.tilPoints.editText!!, "25")
        assertEquals("25", sheet.binding.tilPoints.editText!!.text.toString())
        type(sheet.requireView().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.til_note).editText!!, "Birthday gift")
        tap(sheet.binding.btnUpdate)
        // The wait covers the server round trip; by then the sheet must no longer be added.
        settleUntil({ "points: ${header()?.let(::texts)}" }) { header()?.findViewById<android.widget.TextView>(R.id.tv_available_points)?.text?.toString()?.startsWith("45") == true }
        assertTrue(!sheet.isAdded)
        // The last loyalty entry is the adjustment, stored as type ADJUST with the typed points
        // and note.
        val adjusted = backend.customers.loyalty.last()
        assertEquals(listOf("ADJUST", 25.0, "Birthday gift"), listOf(adjusted.type, adjusted.points, adjusted.note))
        assertEquals(45.0, backend.customers.customersOf(SHOP_PHONE).single { it.firstName == "Ana" }.points, 0.0)

        tap(header()!!.findViewById<View>(R.id.btn_history))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is LoyaltyHistoryFragment }
        val history = (activity.screen as LoyaltyHistoryFragment).binding.recyclerView
        // Three entries: the earn and the redeem seeded by openAna, plus the adjustment.
        settleUntil({ "rows: ${rows(history)}" }) { rows(history).size == 3 }
        // Newest first: the adjustment heads the list and the redemption follows it.
        assertTrue(rows(history).toString(), "Birthday gift" in rows(history)[0])
        assertTrue(rows(history).toString(), "Used at checkout" in rows(history)[1])
        // An entry reads what it was first, inset 16dp, with its points at the end of its line.
        with(history.getChildAt(0)) {
            val (title, amount) = findViewById<View>(R.id.tv_title) to findViewById<View>(R.id.tv_amount)
            // The inset is compared in pixels: 16dp times the display density, truncated to an
            // Int.
            assertEquals("title inset, points on its line's end", listOf((16 * resources.displayMetrics.density).toInt(), true),
                listOf(left(title) - left(this), beside(title, amount)))
        }
        // The owner reads it: the row's note shows with a size.
        reachable(history.getChildAt(0).findViewById(R.id.tv_note))
        // The first row also shows the 25 adjusted points.
        assertTrue(rows(history).toString(), "25" in rows(history)[0])

        // SET starts from the balance; 100 typed key by key over it becomes the balance.
        activity.onBackPressedDispatcher.onBackPressed()
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is CustomerDetailFragment }
        // After going back, the fragment is read again from activity.screen rather than reusing
        // detail.
        val back = activity.screen as CustomerDetailFragment
        val backHeader = { back.binding.recyclerView.getChildAt(0) }
        settleUntil({ "points: ${backHeader()?.let(::texts)}" }) { backHeader()?.findViewById<View>(R.id.btn_adjust)?.isShown == true }
        tap(backHeader()!!.findViewById<View>(R.id.btn_adjust))
        settle(5)
        val setSheet = back.childFragmentManager.findFragmentByTag("adjust_points") as LoyaltyAdjustDialog
        tap(setSheet.binding.chipSet)
        // Set mode starts from the current balance, 45, shown as 45.0.
        settleUntil({ "points: ${setSheet.binding.tilPoints.editText!!.text}" }) { setSheet.binding.tilPoints.editText!!.text.toString() == "45.0" }
        typeKeys(setSheet.binding.tilPoints.editText!!, "100")
        // Keys typed over the prefilled balance leave only the new digits, 100.
        assertEquals("100", setSheet.binding.tilPoints.editText!!.text.toString())
        tap(setSheet.binding.btnUpdate)
        settleUntil({ "points: ${backHeader()?.let(::texts)}" }) { backHeader()?.findViewById<android.widget.TextView>(R.id.tv_available_points)?.text?.toString()?.startsWith("100") == true }
        // The server's balance becomes exactly 100, replacing 45 rather than adding to it.
        assertEquals(100.0, backend.customers.customersOf(SHOP_PHONE).single { it.firstName == "Ana" }.points, 0.0)
    }

    /**
     * One list per shown child of the RecyclerView, holding that row's texts with empty strings
     * dropped.
     */
    private fun rows(list: RecyclerView) = list.children.map { texts(it).filter(String::isNotEmpty) }.toList()
}
