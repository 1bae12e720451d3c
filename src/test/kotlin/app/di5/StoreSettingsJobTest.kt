/*
 * Robolectric tests that drive the Store tab and its business-details screens through the views,
 * against the fake backend that the host rule supplies. Each test first seeds that backend
 * (feature-flag rules, an opened shop, sometimes extra shop fields). It then starts the app,
 * either plainly, through a deep link or through an intent. It taps and types on the screens and
 * waits with settleUntil until the UI reaches the expected state. Most tests finish by reading
 * what the server stored, through the API that openShop returns or through backend.store. The
 * storeTab, row and editDay extensions hold the navigation steps that several tests repeat.
 */
package app.di5

import android.app.TimePickerDialog
import backend.tap
import backend.type
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.account.contacts.ContactsFragment
import app.account.description.AccountDescriptionFragment
import app.business.BusinessFragment
import app.delivery4.StoreRepository
import app.di4.Outcome
import app.home.MainFragment
import app.itemsync.TaxListFragment
import app.onlinestore.StoreSettingsFragment
import app.webbridge.DesignWebViewFragment
import backend.AppHostRule
import backend.openShop
import backend.screen
import backend.settle
import backend.settleUntil
import backend.startApp
import backend.texts
import backend.beside
import backend.left
import backend.top
import backend.left
import backend.shownTexts
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import com.garmevia.dralarix.core.view.SearchView
import dialogs.BusinessHoursDialog
import hours.BusinessHoursFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The Store tab's menu, business details, the store's description, contacts, business hours and the store e-mail's confirmation. */
@RunWith(RobolectricTestRunner::class)
class StoreSettingsJobTest {
    /**
     * JUnit builds a fresh rule for each test, so no backend state carries over between tests.
     */
    @get:Rule
    val host = AppHostRule()
    /**
     * A getter rather than a stored value, so each use reads the backend of the rule that is
     * current when it runs.
     */
    private val backend get() = host.backend

    /**
     * Builds one feature-flag rule for the given key: no features or industries, and PH as the
     * only country. Callers swap the country with Map.plus, which replaces an existing key. For
     * example, rule("CUSTOMERS") + ("countries" to listOf("ES")) keeps the same key but lists only
     * ES.
     */
    private fun rule(key: String) = mapOf("key" to key, "features" to emptyList<String>(), "countries" to listOf("PH"), "industries" to emptyList<Int>())

    /**
     * Opens the Store tab from the home screen and returns its fragment once that fragment is
     * visible.
     */
    private fun AppActivity.storeTab(): StoreFragment {
        // The cast fails with ClassCastException unless the current screen is MainFragment, so
        // call this only from the home screen.
        val main = screen as MainFragment
        tap(main.requireView().findViewById<View>(R.id.tab_store))
        // singleOrNull yields null both when there is no StoreFragment and when there is more than
        // one, so the wait also keeps going while duplicates exist.
        val store = { main.childFragmentManager.fragments.filterIsInstance<StoreFragment>().singleOrNull() }
        // The message lambda lists the child fragments, so a timed-out wait shows what was
        // attached instead.
        settleUntil({ "children: ${main.childFragmentManager.fragments}" }) { store()?.isVisible == true }
        // The !! relies on the wait returning only after store() gave a visible, non-null
        // fragment.
        return store()!!
    }

    @Test
    fun storeMenuRowsFollowTheFlagsAndOpenTheirScreens() {
        // Taxes, the online store and design are offered in the shop's country; customers only in Spain.
        backend.featureFlags += listOf(rule("TAX_AND_FEES"), rule("ONLINE_STORE"), rule("DESIGN"), rule("CUSTOMERS") + ("countries" to listOf("ES")))
        // The rules are added before the shop opens and the app starts.
        backend.openShop()
        val activity = startApp()
        val store = activity.storeTab()
        with(store.binding) {
            // Waits on the tax row, which only one of the rules controls, before the other rows
            // are read.
            settleUntil({ "tax row: ${taxAndFees.visibility}" }) { taxAndFees.visibility == View.VISIBLE }
            // The rows are listed in menu order and only the visible ones are kept. Each row's
            // label is its first non-empty text, and first throws if a visible row has none.
            // Customers drops out because its rule names only ES. Payment methods, discounts and
            // devices also stay hidden with these rules.
            val shown = listOf(businessDetails, delivery, onlineStore, design, taxAndFees, customers, paymentMethods, extensions, discounts, devices)
                .filter { it.visibility == View.VISIBLE }.map { texts(it).first { text -> text.isNotEmpty() } }
            assertEquals(listOf("Business details", "Delivery", "Online store", "Store design", "Taxes and fees", "Extensions"), shown)
        }
        // Pairs each row's view id with the fragment class that tapping the row should show.
        val rows = listOf(R.id.business_details to BusinessFragment::class, R.id.online_store to StoreSettingsFragment::class,
            R.id.tax_and_fees to TaxListFragment::class, R.id.design to DesignWebViewFragment::class)
        for ((row, opens) in rows) {
            // Looks the row up again in the same StoreFragment on every pass, so that fragment
            // must still be there after each back press.
            tap(store.requireView().findViewById<View>(row))
            settleUntil({ "shown: ${activity.screen}" }) { opens.isInstance(activity.screen) }
            activity.onBackPressedDispatcher.onBackPressed()
            // Waiting for the home screen before the next pass keeps the next tap from landing
            // while the previous screen is still leaving.
            settleUntil({ "back on: ${activity.screen}" }) { activity.screen is MainFragment }
        }

        // The deep link opens the same tab.
        val linked = startApp("dralarix://store")
        settleUntil({ "shown: ${linked.screen}" }) {
            (linked.screen as? MainFragment)?.childFragmentManager?.fragments.orEmpty().any { it is StoreFragment && it.isVisible }
        }
    }

    @Test
    fun businessDetailsAreCheckedAndSaved() {
        // The API handle is kept so the merchant record can be read back after saving.
        val api = backend.openShop()
        val activity = startApp("dralarix://store/business_details")
        val details = activity.screen as BusinessFragment
        with(details.binding) {
            // Waits until the loaded industry is shown before checking the other fields. Name,
            // country and time zone are compared as one list, so a mismatch prints all three.
            settleUntil({ "industry: ${shopIndustry.editText?.text}" }) { shopIndustry.editText?.text.toString() == "Fashion" }
            assertEquals(listOf("Corner shop", "Philippines", "(+00:00) UTC"),
                listOf(shopName, shopCountry, shopTimezone).map { it.editText?.text.toString() })

            // A blank name is refused on the screen.
            type(shopName.editText!!, "")
            // Tapping Save with a blank name must leave the form open and set the field's error
            // text.
            tap(saveButton)
            settleUntil({ "name error: ${shopName.error}" }) { shopName.error == "This field is required" }

            type(shopName.editText!!, "Corner Bakery")
            type(shopAddress.editText!!, "12 Mabini St, Manila")
            tap(shopIndustry.editText!!)
            // Gives the industry sheet a few frames to attach under the "industries" tag before it
            // is looked up.
            settle(3)
            val industries = details.childFragmentManager.findFragmentByTag("industries")!!.requireView()
            // The sheet reads its title, then the search box, then the list.
            val parts = mapOf("title Industry" to (industries as ViewGroup).children.firstOrNull { texts(it) == listOf("Industry") },
                "search box" to industries.findViewById<View>(R.id.search), "list" to industries.findViewById<View>(R.id.rv_industries))
            // Parts that were not found are dropped, and the rest are sorted by their top
            // coordinate. A missing part therefore shortens the list, and a wrong order reorders
            // the keys; either one fails the comparison.
            assertEquals(listOf("title Industry", "search box", "list"), parts.entries.filter { it.value != null }.sortedBy { top(it.value!!) }.map { it.key })
            // Only rows that are laid out are searched, and first throws if no child shows the
            // wanted industry.
            tap(industries.findViewById<RecyclerView>(R.id.rv_industries).children.first { "Food and drinks" in texts(it) })
            settleUntil({ "industry: ${shopIndustry.editText?.text}" }) { shopIndustry.editText?.text.toString() == "Food and drinks" }
            tap(shopTimezone.editText!!)
            settle(3)
            val zones = details.childFragmentManager.findFragmentByTag("timezones")!!.requireView()
            assertEquals("Time zone", zones.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title?.toString())
            // The search box must sit to the right of the sheet's left edge rather than flush
            // against it.
            assertTrue("search box at ${left(zones.findViewById(R.id.search))}", left(zones.findViewById(R.id.search)) > 0)
            // The search box is a SearchView that wraps the actual EditText, text_input.
            type(zones.findViewById<SearchView>(R.id.search).findViewById<EditText>(R.id.text_input), "Manila")
            settle(3)
            tap(zones.findViewById<RecyclerView>(R.id.recycler_view).children.first { "Asia/Manila" in texts(it) })
            // The field shows the zone with its UTC offset in front, unlike the plain zone name
            // that was picked.
            settleUntil({ "zone: ${shopTimezone.editText?.text}" }) { shopTimezone.editText?.text.toString() == "(+08:00) Asia/Manila" }
            tap(saveButton)
        }
        // A saved form closes.
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen !is BusinessFragment }
        // Reads the saved merchant record back from the fake server to check what the form sent.
        val merchant = runBlocking { api.getMerchantData() }
        assertEquals(listOf<Any?>("Corner Bakery", 2L, "12 Mabini St, Manila", "Asia/Manila"),
            listOf(merchant.storeName, merchant.sellerCategory, merchant.address, merchant.timeZone))
    }

    @Test
    fun logoIsSentAsAnImageFile() {
        val api = backend.openShop()
        startApp()
        // Takes the repository from the app's Koin graph, which is available once startApp has
        // run.
        val repository = GlobalContext.get().get<StoreRepository>()
        val dir = RuntimeEnvironment.getApplication().cacheDir
        // Writes a small file named logo.png with the bytes shown, which the fake server accepts
        // as an image.
        val logo = File(dir, "logo.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)) }
        val saved = runBlocking { repository.uploadIcon(mapOf("store_name" to "Corner shop"), logo) }
        assertTrue("$saved", saved is Outcome.Success)
        // The stored icon is a path that ends in the uploaded file's name.
        assertTrue(runBlocking { api.getMerchantData() }.icon.orEmpty().endsWith("/logo.png"))

        // A file that is no image is refused, and the fields are then not sent.
        val notes = File(dir, "notes.txt").apply { writeText("not an image") }
        // The same call with a text file and a new store name must fail.
        val refused = runBlocking { repository.uploadIcon(mapOf("store_name" to "Other name"), notes) }
        assertTrue("$refused", refused is Outcome.Error && refused.exception.message.orEmpty().contains("Upload a valid image."))
        // The store name stays the same, so a refused file also keeps the fields sent with it from
        // being saved.
        assertEquals("Corner shop", runBlocking { api.getMerchantData() }.storeName)
    }

    @Test
    fun descriptionAndContactsAreSavedFromBusinessDetails() {
        val api = backend.openShop()
        val activity = startApp("dralarix://store/business_details")
        val details = activity.screen as BusinessFragment
        // The About row opens the description editor from business details.
        tap(details.binding.about)
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is AccountDescriptionFragment }
        val description = activity.screen!!.requireView()
        // Compares the top coordinates of the text field and the Save button.
        assertTrue("the description above Save", top(description.findViewById(R.id.visual)) < top(description.findViewById(R.id.save)))
        type(description.findViewById<EditText>(R.id.visual), "Fresh bread every morning")
        tap(description.findViewById<View>(R.id.save))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is BusinessFragment }
        // Checks with contains rather than equality, so any extra wrapping that the description
        // gets on save still passes.
        assertTrue(runBlocking { api.getMerchantData() }.description.contains("Fresh bread every morning"))

        tap((activity.screen as BusinessFragment).binding.contacts)
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ContactsFragment }
        with((activity.screen as ContactsFragment).binding) {
            // Waits until the stored phone number has loaded into the form before editing the
            // other fields.
            settleUntil({ "phone: ${phone.editText?.text}" }) { phone.editText?.text.toString() == "+639171234567" }
            // A malformed address is marked and keeps the form from saving.
            type(email.editText!!, "hello@")
            // Both conditions have to hold together: the error is shown and Save is disabled.
            settleUntil({ "email error: ${email.error}, save: ${save.isEnabled}" }) { email.error == "Invalid e-mail address" && !save.isEnabled }
            type(email.editText!!, "hello@cornerbakery.ph")
            type(whatsapp.editText!!, "+639170001111")
            type(instagram.editText!!, "https://instagram.com/cornerbakery")
            // Save becomes enabled again once the address is valid, and the test waits for that
            // before tapping it.
            settleUntil({ "save: ${save.isEnabled}" }) { save.isEnabled }
            tap(save)
        }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is BusinessFragment }
        val merchant = runBlocking { api.getMerchantData() }
        // The e-mail, WhatsApp number and Instagram link are compared as one list against the
        // merchant's support and social fields.
        assertEquals(listOf("hello@cornerbakery.ph", "+639170001111", "https://instagram.com/cornerbakery"),
            listOf(merchant.customerSupportEmail, merchant.whatsappPhone, merchant.socialLinks?.instagram))
    }

    /** The list's row that [matches], scrolled into view. */
    private fun RecyclerView.row(matches: (View) -> Boolean): View {
        // Runs at most itemCount passes. Each pass first checks the rows that are already
        // attached, then scrolls to the next position and lets one frame settle. For example, with
        // 7 items and the target at position 6, the target is attached well before the loop ends.
        for (position in 0 until adapter!!.itemCount) {
            children.firstOrNull(matches)?.let { return it }
            scrollToPosition(position)
            settle(1)
        }
        // A last check after the final scroll; first throws NoSuchElementException if no attached
        // row matches.
        return children.first(matches)
    }

    /** Opens the hours dialog of the row for [day], sets its closing time in the time picker, and closes the dialog. */
    private fun BusinessHoursFragment.editDay(day: String, closeHour: Int? = null, closed: Boolean = false) {
        // The row helper scrolls the day into view before it is tapped.
        tap(requireView().findViewById<RecyclerView>(R.id.rv_hours).row { day in texts(it) })
        settle(3)
        // The cast fails unless the fragment tagged "business_hours" is a BusinessHoursDialog.
        val dialog = childFragmentManager.findFragmentByTag("business_hours") as BusinessHoursDialog
        if (closeHour != null) {
            tap(dialog.binding.tvCloseHour)
            settle(2)
            // Takes the time picker that tapping the closing time just opened, as Robolectric's
            // most recent dialog.
            val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
            // Sets the picker to the given hour with zero minutes, so 20 gives 20:00.
            picker.updateTime(closeHour, 0)
            tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        }
        // Tapping the switch flips its state, so closed = true closes the day only if the day
        // starts out open.
        if (closed) tap(dialog.binding.switchOpen)
        // The dialog is dismissed directly rather than through one of its buttons.
        dialog.dismiss()
        settle(3)
    }

    @Test
    fun businessHoursAreCheckedAndSaved() {
        val api = backend.openShop()
        val activity = startApp("dralarix://store/business_details/hours")
        val hours = activity.screen as BusinessHoursFragment
        val rows = hours.requireView().findViewById<RecyclerView>(R.id.rv_hours)
        // Waits until the week's rows have loaded, shown by MONDAY appearing anywhere in the list.
        settleUntil({ "rows: ${texts(rows)}" }) { "MONDAY" in texts(rows) }
        // A day reads its name, inset 16dp, with its hours at the end of its line, in a row at least 48dp tall.
        with(rows.row { "MONDAY" in texts(it) }) {
            val (day, dayHours) = findViewById<View>(R.id.tv_day) to findViewById<View>(R.id.tv_hours)
            // Converts dp to pixels. At density 2, for example, the inset must be 32 px and the
            // row at least 96 px tall.
            val dp = resources.displayMetrics.density
            assertEquals("day inset, hours on its line's end, 48dp tall", listOf((16 * dp).toInt(), true, true),
                listOf(left(day) - left(this), beside(day, dayHours), height >= (48 * dp).toInt()))
        }
        // Closing before opening: the server refuses the week and names the day.
        hours.editDay("MONDAY", closeHour = 8)
        tap(hours.requireView().findViewById<View>(R.id.btn_save))
        settleUntil({ "texts: ${texts(activity.window.decorView)}" }) {
            "Monday: The closing time must be after the opening time." in texts(activity.window.decorView)
        }
        // Nothing is stored under the shop's phone key, so the refused week was not partly saved.
        assertEquals(null, backend.store.businessHours["+639171234567"])

        hours.editDay("MONDAY", closeHour = 20)
        hours.editDay("SUNDAY", closed = true)
        // The row helper scrolls until a row that holds the follow-hours switch is attached, and
        // then that switch is tapped.
        tap(rows.row { it.findViewById<View>(R.id.switch_follow_hours) != null }.findViewById<View>(R.id.switch_follow_hours))
        settle(8)
        tap(hours.requireView().findViewById<View>(R.id.btn_save))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is BusinessFragment }
        val saved = runBlocking { api.getBusinessHours() }
        // The first returned day closes at 20:00:00 and is open, matching the Monday edit.
        assertEquals("20:00:00" to false, saved.first().closeTime to saved.first().isClosed)
        // The last returned day is closed, matching the Sunday edit.
        assertEquals(true, saved.last().isClosed)
        assertEquals(true, runBlocking { api.getMerchantData() }.isFollowingBusinessHours)
    }

    @Test
    fun storeEmailConfirmationLinkIsSentAgain() {
        // Opens the shop with a contact e-mail, which the confirmation sheet then shows.
        backend.openShop(fields = mapOf("contact_email" to "owner@cornershop.ph"))
        val app = RuntimeEnvironment.getApplication()
        // The CONFIRM_EMAIL push opens the app with its code.
        val activity = startApp(intent = Intent(app, AppActivity::class.java).putExtra("code", "CONFIRM_EMAIL"))
        val sheet = activity.supportFragmentManager.findFragmentByTag("dialog_verify_email")!!
        val description = sheet.requireView().findViewById<android.widget.TextView>(R.id.tv_description)
        settleUntil({ "text: ${description.text}" }) { "owner@cornershop.ph" in description.text }
        // The shown texts must be exactly the title, the description that contains the address,
        // and the Resend button, in that order.
        assertEquals(listOf("Confirm your email", description.text.toString(), "Resend"), shownTexts(sheet.requireView()))
        tap(sheet.requireView().findViewById<View>(R.id.btn_resend))
        // The shop has exactly one send recorded, to the shop's contact address.
        settleUntil({ "sent: ${backend.store.confirmationLinksSent}" }) { backend.store.confirmationLinksSent["+639171234567"] == listOf("owner@cornershop.ph") }
        // After the link is sent, the sheet removes itself.
        settleUntil({ "sheet: ${sheet.isAdded}" }) { !sheet.isAdded }
    }

    /** The time-zone field shows the shop's zone again after About, Contacts and Hours. */
    @Test
    fun timeZoneStaysShownAfterTheDetailsScreens() {
        // Adds the BUSINESS_HOURS rule, because the loop also opens the hours row.
        backend.featureFlags += rule("BUSINESS_HOURS")
        backend.openShop()
        val activity = startApp("dralarix://store/business_details")
        // A lambda that reads the current BusinessFragment on every call, since the screen is
        // looked up again after each back press.
        val zone = { (activity.screen as BusinessFragment).binding.shopTimezone.editText?.text.toString() }
        settleUntil({ "zone: ${zone()}" }) { zone() == "(+00:00) UTC" }
        for (row in listOf(R.id.about, R.id.contacts, R.id.hours)) {
            tap(activity.screen!!.requireView().findViewById<View>(row))
            // Any screen other than business details counts as opened.
            settleUntil({ "shown: ${activity.screen}" }) { activity.screen !is BusinessFragment }
            activity.onBackPressedDispatcher.onBackPressed()
            settleUntil({ "shown: ${activity.screen}" }) { activity.screen is BusinessFragment }
            // Two extra frames before the check let a late reset of the field show up as a
            // failure.
            settle(2)
            assertEquals("(+00:00) UTC", zone())
        }
    }
}
