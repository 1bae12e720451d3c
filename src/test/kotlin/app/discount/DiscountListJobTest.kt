/*
 * Robolectric tests for the discount screens: the list with its search, sorting and filter sheets,
 * the two-step create form, and the details screen. Each test seeds discounts on the fake backend
 * with field pairs, then starts the shop app, sometimes through a deep link. It drives the screens
 * with taps and typing and waits with settleUntil. It then checks the fields that the fake server
 * holds for each discount, or the rows that the list shows. The tab, row and rows helpers read
 * state back from the views, and rows reads only the rows that are attached.
 */
package app.discount

import android.view.View
import backend.tap
import backend.shownTexts
import backend.type
import backend.typeKeys
import backend.tapMenu
import android.widget.CompoundButton
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.discount.list.DiscountListFragment
import app.home.MainFragment
import backend.AppHostRule
import backend.SHOP_PHONE
import backend.screen
import backend.settleUntil
import backend.startShopApp
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import backend.settle
import backend.reachable
import backend.top
import backend.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** The discount list from the Store menu; a row's switch turns its discount off on the server. */
@RunWith(RobolectricTestRunner::class)
class DiscountListJobTest {
    /**
     * JUnit builds a fresh rule for each test, so no backend state carries over between tests.
     */
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend

    @Test
    fun storeMenuListsSearchesAndTurnsADiscountOff() {
        // Enables the discounts row with a rule that lists no countries, features or industries.
        backend.featureFlags += mapOf("key" to "DISCOUNTS", "features" to emptyList<String>(), "countries" to emptyList<String>(), "industries" to emptyList<Int>())
        // A start date one day in the past, so both seeded discounts have already started.
        val yesterday = Date(System.currentTimeMillis() - 86_400_000)
        // The returned handle is kept so its server-side fields can be checked after the switch is
        // tapped.
        val summer = backend.discounts.add(SHOP_PHONE, "code" to "SUMMER10", "amount" to 10, "start_date" to yesterday)
        backend.discounts.add(SHOP_PHONE, "discount_apply_type" to "AUTOMATIC", "title" to "Free delivery", "discount_type" to "FREE_SHIPPING", "start_date" to yesterday)
        val activity = backend.startShopApp()
        tap(activity.findViewById<View>(R.id.tab_store))
        // Waits until the tab's container fragment has laid out a discounts row that is actually
        // shown.
        settleUntil({ "tab: ${tab(activity)}" }) { tab(activity)?.view?.findViewById<View>(R.id.discounts)?.isShown == true }
        tap(tab(activity)!!.requireView().findViewById<View>(R.id.discounts))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is DiscountListFragment }
        val list = activity.screen as DiscountListFragment
        val recycler = list.binding.recyclerView
        // The automatic discount was added second and leads the list, the order the later comment
        // calls Last created.
        settleUntil({ "rows: ${rows(recycler)}" }) { rows(recycler) == listOf(listOf("Free delivery", "Free shipping"), listOf("SUMMER10", "10% off")) }

        // A lower-case query still finds SUMMER10.
        type(list.binding.searchView.findViewById(R.id.text_input), "summer")
        settleUntil({ "rows: ${rows(recycler)}" }) { rows(recycler).map { it.first() } == listOf("SUMMER10") }
        // With one match left, the first child is that discount's row.
        val switch = recycler.getChildAt(0).findViewById<CompoundButton>(R.id.switch_is_active)
        assertEquals(true, switch.isChecked)
        tap(switch)
        // The switch's effect is checked on the server's is_active field, not just on the switch
        // itself.
        settleUntil({ "server: ${summer.fields["is_active"]}" }) { summer.fields["is_active"] == false }

        // The filter sheet: automatic discounts only; a row's share button hands its text to the share sheet.
        type(list.binding.searchView.findViewById(R.id.text_input), "")
        // Clearing the query brings both discounts back.
        settleUntil({ "rows: ${rows(recycler)}" }) { rows(recycler).size == 2 }
        // Sorted by start date, then Reset: the list reads in its first ordering again, Last created.
        fun sorting() = list.childFragmentManager.fragments.filterIsInstance<app.discount.list.DiscountSortingDialog>().last { it.isResumed }.requireView()
        tapMenu(list.binding.toolbar, R.id.sort)
        settle(5)
        tap(sorting().findViewById<RecyclerView>(R.id.rv_discount_sort).children.first { "Start date: earliest first" in texts(it) })
        // After this sorting, SUMMER10 comes before the automatic discount.
        settleUntil({ "rows: ${rows(recycler)}" }) { rows(recycler).map { it.first() } == listOf("SUMMER10", "Free delivery") }
        // The sort item carries a badge while a sorting is picked, and a screen reader reads it.
        val sortItem = list.binding.toolbar.findViewById<View>(R.id.sort)
        // The badge shows up as the sort item's accessibility description, which the test polls
        // until it appears.
        settleUntil({ "sort reads: ${sortItem.createAccessibilityNodeInfo().contentDescription}" }) { sortItem.createAccessibilityNodeInfo().contentDescription == "New notification" }
        tapMenu(list.binding.toolbar, R.id.sort)
        settle(5)
        tap(sorting().findViewById<View>(R.id.reset_btn))
        // Reset brings back the first order.
        settleUntil({ "rows: ${rows(recycler)}" }) { rows(recycler).map { it.first() } == listOf("Free delivery", "SUMMER10") }
        tapMenu(list.binding.toolbar, R.id.filter)
        settle(5)
        // single fails if the filter sheet is missing or was added more than once.
        val filter = list.childFragmentManager.fragments.filterIsInstance<app.discount.list.DiscountFilterDialog>().single().requireView()
        // The sheet reads its title and the choices before Reset and Done.
        assertTrue("texts: ${shownTexts(filter)}", "Filter discounts" in shownTexts(filter)
            && top(filter.findViewById(R.id.chip_group_method)) < top(filter.findViewById(R.id.btn_reset)))
        tap(filter.findViewById<View>(R.id.chip_automatic_discount))
        tap(filter.findViewById<View>(R.id.done))
        // With only automatic discounts allowed, the code discount drops out.
        settleUntil({ "rows: ${rows(recycler)}" }) { rows(recycler) == listOf(listOf("Free delivery", "Free shipping")) }
        tap(recycler.children.first { it.findViewById<View>(R.id.iv_share) != null }.findViewById<View>(R.id.iv_share))
        // The share tap starts a chooser, and the shared intent sits inside it under EXTRA_INTENT.
        val chooser = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        val text = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.getStringExtra(android.content.Intent.EXTRA_TEXT)!!
        // The assertion message is the shared text itself, so a failure prints it.
        assertTrue(text, text.startsWith("Free shipping on every order at "))
    }

    /** Job 41: the "add discount" deep link opens the form; a zero value keeps Next off; the server makes the code, the owner changes it and saves. */
    @Test
    fun createsACodeDiscountFromTheAddLink() {
        val activity = backend.startShopApp("dralarix://store/discounts/add")
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is CreateDiscountFragment }
        val create = activity.screen as CreateDiscountFragment
        // Picks a discount applied by code rather than automatically.
        tap(create.binding.byCodeCard)
        type(create.binding.valueInput.editText!!, "0")
        settle(3)
        // A value of zero has to leave Next disabled.
        assertFalse(create.binding.nextButton.isEnabled)
        type(create.binding.valueInput.editText!!, "15")
        settleUntil({ "next enabled" }) { create.binding.nextButton.isEnabled }
        tap(create.binding.nextButton)
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is DiscountDetailsFragment }
        val details = activity.screen as DiscountDetailsFragment
        // A start date picked later, then an end date turned on: the end starts at the new start.
        tap(details.binding.activeDatesInput.editText!!)
        settleUntil({ "sheets: ${details.childFragmentManager.fragments}" }) { details.childFragmentManager.findFragmentByTag("discount_date_dialog")?.isResumed == true }
        val dates = details.childFragmentManager.findFragmentByTag("discount_date_dialog") as DiscountDateDialog
        val (startDate, endDate) = listOf(R.id.tv_start_date, R.id.tv_end_date).map { dates.requireView().findViewById<android.widget.TextView>(it) }
        tap(startDate)
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        // DatePickerDialog counts months from zero.
        picker.updateDate(2031, 0, 15)
        tap(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        settle(2)
        tap(dates.requireView().findViewById<View>(R.id.switch_end_date))
        settle(2)
        // Once the end date is turned on, its text equals the start date that was just picked.
        assertTrue("start ${startDate.text}, end ${endDate.text}", "2031" in startDate.text && endDate.text.toString() == startDate.text.toString())
        // Turns the end date off again, so the saved discount has no end date.
        tap(dates.requireView().findViewById<View>(R.id.switch_end_date))
        dates.dismiss()
        settle(2)
        val code = details.binding.codeInput.editText!!
        // Waits for the code that the server generated, matched by prefix only.
        settleUntil({ "code: ${code.text}" }) { code.text.startsWith("SAVE15") }
        // Next shows whole at the screen's foot before the user drags anything.
        val nextOnScreen = android.graphics.Rect()
        // getGlobalVisibleRect returns false if no part of Next is visible. A visible height equal
        // to the full height means the button is not cut off.
        assertTrue(details.binding.nextButton.getGlobalVisibleRect(nextOnScreen))
        assertEquals(details.binding.nextButton.height, nextOnScreen.height())
        // The code is typed in lower case and saved in upper case.
        type(code, "welcome15")
        // Next stands under the fields, below their scrolling list.
        val fields = details.requireView().findViewById<View>(R.id.scroll_view)
        // Next has to start at or below the bottom of the scroll view that holds the fields.
        assertTrue(top(details.binding.nextButton) >= top(fields) + fields.height)
        // The Advanced settings toggle's arrow shows its word, Show, then Hide once the settings are open.
        assertEquals(listOf("Advanced settings", "Show"), shownTexts(details.binding.advancedSettingsTitleLayout))
        // One use per customer, 3 uses; a minimum purchase of 500 typed key by key leaves the uses as typed.
        tap(details.binding.advancedSettingsTitleLayout)
        // Once the settings are open, the arrow reads Hide, and its content description says the
        // same thing.
        assertEquals(listOf("Advanced settings", "Hide"), shownTexts(details.binding.advancedSettingsTitleLayout))
        assertEquals("Hide advanced settings", details.binding.arrowIcon.contentDescription.toString())
        tap(details.binding.limitPerCustomerSwitch)
        // typeKeys enters the text key by key.
        typeKeys(details.binding.numberUsesInput.editText!!, "3")
        typeKeys(details.binding.minPurchaseAmountInput.editText!!, "500")
        settle(2)
        // The uses count still reads 3 after the minimum purchase has been typed.
        assertEquals("3", details.binding.numberUsesInput.editText!!.text.toString())
        settleUntil({ "save enabled" }) { details.binding.nextButton.isEnabled }
        tap(details.binding.nextButton)
        // Waits until the server holds exactly one discount for the shop.
        settleUntil({ "server: ${backend.discounts.discounts}" }) { backend.discounts.discountsOf(SHOP_PHONE).size == 1 }
        val saved = backend.discounts.discountsOf(SHOP_PHONE).single()
        // The expected values line up with the field names listed next to them, in the same order.
        assertEquals(listOf("WELCOME15", "CODE", "PERCENT", 15, true), listOf("code", "discount_apply_type", "discount_type", "amount", "is_active").map { saved[it] })
        assertEquals(listOf(500, true, 3), listOf("minimum_purchase_amount", "limit_to_one_use_per_customer", "number_of_users").map { saved[it] })
        // The start date reaches the server as a String.
        assertTrue(saved["start_date"] is String)
    }

    /** From the list's create button, a code discount is saved; the form ends on the list, which shows it. */
    @Test
    fun savedDiscountEndsOnTheListShowingIt() {
        // Seeds one code discount that started a day ago, so the list is not empty when the form
        // opens.
        backend.discounts.add(SHOP_PHONE, "code" to "RAINY5", "amount" to 5, "start_date" to Date(System.currentTimeMillis() - 86_400_000))
        val activity = backend.startShopApp("dralarix://store/discounts")
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is DiscountListFragment }
        val list = activity.screen as DiscountListFragment
        settleUntil({ "rows: ${rows(list.binding.recyclerView)}" }) { rows(list.binding.recyclerView).size == 1 }
        tap(list.binding.btnCreateDiscountTop)
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is CreateDiscountFragment }
        val create = activity.screen as CreateDiscountFragment
        type(create.binding.valueInput.editText!!, "15")
        settleUntil({ "next enabled" }) { create.binding.nextButton.isEnabled }
        tap(create.binding.nextButton)
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is DiscountDetailsFragment }
        val details = activity.screen as DiscountDetailsFragment
        // Waits for the generated code and an enabled Next together, because saving needs both.
        settleUntil({ "code: ${details.binding.codeInput.editText!!.text}" }) { details.binding.codeInput.editText!!.text.startsWith("SAVE15") && details.binding.nextButton.isEnabled }
        tap(details.binding.nextButton)
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is DiscountListFragment }
        val after = (activity.screen as DiscountListFragment).binding.recyclerView
        // Both the seeded code and the new SAVE15 code must be on the list that the form returns
        // to.
        settleUntil({ "rows: ${rows(after)}" }) { rows(after).map { it.first() }.let { "RAINY5" in it && it.any { code -> code.startsWith("SAVE15") } } }
    }

    /** Job 42: the list link, a row opens its details; the switch turns the discount off; an expired one can be deleted, a running one can't. */
    @Test
    fun detailsTurnOffAndDeleteAnExpiredDiscount() {
        // One day in milliseconds.
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        // RAINY5 started ten days ago and has no end date, so it is still running.
        val rainy = backend.discounts.add(SHOP_PHONE, "code" to "RAINY5", "amount" to 5, "start_date" to Date(now - 10 * day))
        // XMAS20 ended two days ago, which makes it the expired discount.
        val old = backend.discounts.add(SHOP_PHONE, "code" to "XMAS20", "amount" to 20, "start_date" to Date(now - 10 * day), "end_date" to Date(now - 2 * day))
        val activity = backend.startShopApp("dralarix://store/discounts")
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is DiscountListFragment }
        val recycler = (activity.screen as DiscountListFragment).binding.recyclerView
        settleUntil({ "rows: ${rows(recycler)}" }) { rows(recycler).size == 2 }
        // Rows are told apart by the text of their code view.
        tap(recycler.children.first { it.findViewById<android.widget.TextView>(R.id.tv_code)?.text?.toString() == "RAINY5" })
        // The details screen is the one from the discount2 package, not the create flow's details
        // screen.
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is app.discount2.DiscountDetailsFragment }
        val running = activity.screen as app.discount2.DiscountDetailsFragment
        settleUntil({ "status: ${running.binding.status.text}" }) { running.binding.status.text.isNotEmpty() }
        // The details scroll, so Share can be scrolled to.
        val share = reachable(running.binding.btnShare)
        // Walks up Share's ancestor chain and looks for a NestedScrollView.
        assertTrue(generateSequence(share.parent) { it.parent }.any { it is androidx.core.widget.NestedScrollView })
        // A running discount does not offer Delete.
        assertFalse(running.binding.toolbar.menu.findItem(R.id.delete).isVisible)
        // Switched off in its details, it shows off on the list at once (issue 30).
        settleUntil({ "switch on" }) { running.binding.statusSwitch.isChecked }
        tap(running.binding.statusSwitch)
        settleUntil({ "server: ${rainy.fields["is_active"]}" }) { rainy.fields["is_active"] == false }
        activity.onBackPressedDispatcher.onBackPressed()
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is DiscountListFragment }

        val list = (activity.screen as DiscountListFragment).binding.recyclerView
        settleUntil({ "rows: ${rows(list)}" }) { rows(list).size == 2 }
        // Right after returning to the list, RAINY5's row switch is already off.
        settleUntil({ "RAINY5 switch" }) { !row(list, "RAINY5").findViewById<CompoundButton>(R.id.switch_is_active).isChecked }
        tap(list.children.first { it.findViewById<android.widget.TextView>(R.id.tv_code)?.text?.toString() == "XMAS20" })
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is app.discount2.DiscountDetailsFragment }
        val details = activity.screen as app.discount2.DiscountDetailsFragment
        settleUntil({ "switch on" }) { details.binding.statusSwitch.isChecked }
        tap(details.binding.statusSwitch)
        settleUntil({ "server: ${old.fields["is_active"]}" }) { old.fields["is_active"] == false }
        // Delete appears once the expired discount has been switched off.
        settleUntil({ "delete shown" }) { details.binding.toolbar.menu.findItem(R.id.delete).isVisible }
        tapMenu(details.binding.toolbar, R.id.delete)
        settle(3)
        // Takes the confirmation that the delete action opened, as Robolectric's most recent alert
        // dialog.
        val confirm = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        tap(confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        // The discount's id must be gone from the server's map of discounts.
        settleUntil({ "server: ${backend.discounts.discounts.keys}" }) { old.id !in backend.discounts.discounts }
        // The deleted discount is gone from the list it returns to (issue 30).
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is DiscountListFragment }
        val after = (activity.screen as DiscountListFragment).binding.recyclerView
        // Only RAINY5 remains on the list.
        settleUntil({ "rows: ${rows(after)}" }) { rows(after).map { it.first() } == listOf("RAINY5") }
    }

    /**
     * The fragment in the home screen's container, or null when the current screen is not
     * MainFragment.
     */
    private fun tab(activity: AppActivity) = (activity.screen as? MainFragment)?.childFragmentManager?.findFragmentById(R.id.container)

    /**
     * The attached row whose code text matches; first throws if none is attached.
     */
    private fun row(list: RecyclerView, code: String) = list.children.first { it.findViewById<android.widget.TextView>(R.id.tv_code)?.text?.toString() == code }

    /** Each row's code (or title) and value. */
    private fun rows(list: RecyclerView) = list.children.filter { it.findViewById<View>(R.id.tv_code) != null }
        .map { row -> listOf(R.id.tv_code, R.id.tv_discount_value).map { row.findViewById<android.widget.TextView>(it).text.toString() } }.toList()
}
