/*
 * Drives the shop app under Robolectric through its extensions screens: the installed list reached
 * from the Store tab or a deep link, the explore screen of extensions not yet added, and the
 * settings screens of the pixel and analytics extensions. Each test first sets extension state on
 * the rule's backend and starts the app. It then taps and types on real views, and settles until
 * the screen or the backend shows the expected state. Assertions read both sides, the views' texts
 * and checked states and the backend's isConnected, isActive and settings, so a change made in the
 * UI is shown to have reached the server.
 */
package app.extensions

import android.view.View
import backend.tap
import backend.type
import backend.tapMenu
import android.widget.Button
import android.widget.CompoundButton
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.di5.StoreFragment
import app.extensions2.ExtensionListFragment
import app.home.MainFragment
import app.pixel.MetaPixelFragment
import backend.AppHostRule
import backend.screen
import backend.settleUntil
import backend.startShopApp
import backend.texts
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputLayout
import extension.ExtensionGaFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The extensions from the app's start, with a logged-in shop. */
@RunWith(RobolectricTestRunner::class)
class ExtensionsJobTest {
    @get:Rule
    val host = AppHostRule()
    /**
     * A getter, so each read goes through host at that moment instead of holding a reference taken
     * when the class was built.
     */
    private val backend get() = host.backend

    @Test
    fun installedExtensionTurnsOffFromStoreMenu() {
        // Seeds a connected pixel with an id before launch, so the list's first row is the pixel
        // and its switch starts on.
        backend.extensions.extension("META_PIXELS").apply { isConnected = true; settings["meta_pixel_id"] = "1234567890123" }
        val activity = backend.startShopApp()
        openExtensionsFromStoreTab(activity)
        val list = (activity.screen as ExtensionListFragment).binding.rvExtensions
        // rows compares each child's non-empty texts, so the expected value is one row for the
        // pixel plus the trailing Add extension row; any extra row or extra label on a row fails
        // the comparison.
        settleUntil({ "rows: ${rows(list)}" }) { rows(list) == listOf(listOf("Meta Pixel"), listOf("Add extension")) }
        // getChildAt(0) is the pixel row only because the settle above proved the row order.
        val switch = list.getChildAt(0).findViewById<CompoundButton>(R.id.switch_status)
        settleUntil({ "switch on" }) { switch.isChecked }
        tap(switch)
        // Turning the switch off must reach the backend as inactive while leaving the settings
        // alone: the pixel id is still stored afterwards, and the switch stays unchecked.
        settleUntil({ "server: still active" }) { !backend.extensions.extension("META_PIXELS").isActive }
        assertEquals("1234567890123", backend.extensions.extension("META_PIXELS").settings["meta_pixel_id"])
        assertFalse(switch.isChecked)
    }

    @Test
    fun exploreListsTheExtensionsNotAddedAndOpensOne() {
        // With the pixel connected, explore must leave it out: 2 cards remain of the 3 it offers
        // when nothing is added, as metaPixelConnectsChangesAndDisconnects counts.
        backend.extensions.extension("META_PIXELS").isConnected = true
        val activity = backend.startShopApp(deepLink = "dralarix://store/extensions/add")
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ExtensionExploreFragment }
        val cards = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.rv_extensions)
        settleUntil({ "cards: ${rows(cards)}" }) { rows(cards).size == 2 }
        // Each card is reduced to the one text that identifies it: a description starting with
        // Measure, or the Product reviews title. first throws if a card has neither, so an
        // unexpected card fails here. The order also shows that card 0 is the analytics card
        // opened below.
        assertEquals(listOf("Measure your store's visits and sales with Google Analytics.", "Product reviews"),
            rows(cards).map { it.first { text -> text.startsWith("Measure") || text == "Product reviews" } })
        tap(cards.getChildAt(0).findViewById<View>(R.id.button))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ExtensionGaFragment }
    }

    @Test
    fun exploreCardsShowEachExtensionsOwnLogo() {
        // Nothing is connected here, so both the analytics and the pixel cards are offered.
        val activity = backend.startShopApp(deepLink = "dralarix://store/extensions/add")
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ExtensionExploreFragment }
        val cards = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.rv_extensions)
        // Finds a card by description prefix instead of position, since this test does not fix the
        // card order; null until that card is bound.
        fun card(description: String) = cards.children.firstOrNull { texts(it).any { text -> text.startsWith(description) } }
        settleUntil({ "cards: ${rows(cards)}" }) { card("Measure") != null && card("Track") != null }
        // Google Analytics and Meta Pixel carry no title, only their logo: each logo has its own colour.
        val logos = listOf(card("Measure")!!, card("Track")!!).map { it.findViewById<android.widget.ImageView>(R.id.icon) }
        // width > 0 shows the logo was laid out, not just present in the view tree.
        assertTrue(logos.all { it.isShown && it.width > 0 })
        // Each logo must be a GradientDrawable, or the cast throws; its fill colour is read as the
        // ColorStateList's default.
        val colours = logos.map { (it.drawable as android.graphics.drawable.GradientDrawable).color!!.defaultColor }
        // The message prints the colours in hex, so a failure shows which values matched.
        assertTrue("logo colours: ${colours.map(Integer::toHexString)}", colours[0] != colours[1])
    }

    @Test
    fun metaPixelConnectsChangesAndDisconnects() {
        // pixel is the backend's record, read after UI steps to check that a change reached the
        // server.
        val pixel = backend.extensions.extension("META_PIXELS")
        val activity = backend.startShopApp()
        openExtensionsFromStoreTab(activity)
        // No extension is added yet: the empty list offers to add one.
        val emptyAdd = (activity.screen as ExtensionListFragment).binding.emptyAdd
        // Nothing is connected, so the list shows its empty state with an add button in place of
        // rows.
        settleUntil({ "empty add shown" }) { emptyAdd.isShown }
        tap(emptyAdd.findViewById<View>(R.id.add))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ExtensionExploreFragment }
        val cards = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.rv_extensions)
        // Counts adapter items instead of visible rows: with nothing added, all three extensions
        // are offered.
        settleUntil({ "cards: ${rows(cards)}" }) { cards.adapter?.itemCount == 3 }
        // The pixel card is matched by its full description, since its card has no title text to
        // match on.
        tap(cards.children.first { "Track conversions from your Meta ads with the Meta Pixel." in texts(it) }.findViewById<View>(R.id.button))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is MetaPixelFragment }

        with((activity.screen as MetaPixelFragment).binding) {
            // With the field empty, Connect is shown but disabled.
            settleUntil({ "connect: ${btnConnect.text} ${btnConnect.isEnabled}" }) { btnConnect.text == "Connect" && !btnConnect.isEnabled }
            // No pixel yet: the instructions show, and there is nothing to delete.
            assertTrue("delete ${toolbar.menu.findItem(R.id.delete).isVisible}, instructions ${llInstructions.isShown}",
                !toolbar.menu.findItem(R.id.delete).isVisible && llInstructions.isShown)
            // A non-numeric id enables Connect, but submitting it shows the digits-only error and
            // leaves the backend unconnected.
            type(inputValue.editText!!, "pixel42")
            settleUntil({ "connect enabled" }) { btnConnect.isEnabled }
            tap(btnConnect)
            settleUntil({ "texts: ${texts(activity.window.decorView)}" }) { "Enter a valid pixel ID (digits only)." in texts(activity.window.decorView) }
            assertFalse(pixel.isConnected)
            // Typing again replaces the rejected text; the all-digit id connects.
            type(inputValue.editText!!, "1234567890123")
            tap(btnConnect)
        }
        // Connected, the screen closes back to the explore screen, which no longer offers the pixel.
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ExtensionExploreFragment }
        // Compared as a pair, so one failure message shows both the connected flag and the saved
        // id.
        assertEquals(true to "1234567890123", pixel.isConnected to pixel.settings["meta_pixel_id"])
        val exploreCards = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.rv_extensions)
        // Explore now holds 2 cards, down from 3, because the pixel is added.
        settleUntil({ "cards: ${rows(exploreCards)}" }) { rows(exploreCards).size == 2 }

        // Back from explore lands on the installed list, which now has the pixel row.
        activity.onBackPressedDispatcher.onBackPressed()
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ExtensionListFragment }
        val list = (activity.screen as ExtensionListFragment).binding.rvExtensions
        settleUntil({ "rows: ${rows(list)}" }) { rows(list) == listOf(listOf("Meta Pixel"), listOf("Add extension")) }
        tap(list.getChildAt(0))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is MetaPixelFragment }
        with((activity.screen as MetaPixelFragment).binding) {
            // The saved id is filled in once the settings are in.
            settleUntil({ "id: ${inputValue.editText?.text} ${btnConnect.text}" }) { btnConnect.text == "Update" && switchStatus.isChecked }
            // Connected: its status and Delete show in place of the instructions.
            assertTrue("delete ${toolbar.menu.findItem(R.id.delete).isVisible}, instructions ${llInstructions.isShown}, status ${llStatus.isShown}",
                toolbar.menu.findItem(R.id.delete).isVisible && !llInstructions.isShown && llStatus.isShown)
            // A new id, once typed, is saved with Update; the backend's setting must end with the
            // new value in place of the old.
            type(inputValue.editText!!, "9876543210987")
            settleUntil({ "update enabled" }) { btnConnect.isEnabled }
            tap(btnConnect)
            settleUntil({ "server id: ${pixel.settings}" }) { pixel.settings["meta_pixel_id"] == "9876543210987" }
        }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ExtensionListFragment }
        // Back on the list, whose view was made anew.
        val shownList = (activity.screen as ExtensionListFragment).binding.rvExtensions
        // Waiting for any child is enough: the row contents were checked above, and the pixel is
        // the only extension, so row 0 is its row.
        settleUntil({ "rows: ${shownList.childCount}" }) { shownList.childCount > 0 }
        tap(shownList.getChildAt(0))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is MetaPixelFragment }
        with((activity.screen as MetaPixelFragment).binding) {
            // The pixel is turned off first and shown as Disabled, then deleted from the toolbar
            // menu.
            settleUntil({ "switch on" }) { switchStatus.isChecked }
            tap(switchStatus)
            settleUntil({ "server: still active" }) { !pixel.isActive }
            settleUntil({ "status: ${tvStatus.text}" }) { tvStatus.text == "Disabled" }
            tapMenu(toolbar, R.id.delete)
        }
        // Deleting must clear both the connection and every stored setting, not just the pixel id.
        settleUntil({ "server: still connected" }) { !pixel.isConnected && pixel.settings.isEmpty() }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ExtensionListFragment }
    }

    @Test
    fun googleAnalyticsConnectsWithAMeasurementIdTurnsOffAndDisconnects() {
        // analytics is the backend record checked after the UI steps.
        val analytics = backend.extensions.extension("GOOGLE_ANALYTICS")
        val activity = backend.startShopApp(deepLink = "dralarix://store/extensions/add")
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ExtensionExploreFragment }
        val cards = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.rv_extensions)
        // Nothing is connected, so all three cards are offered.
        settleUntil({ "cards: ${rows(cards)}" }) { cards.adapter?.itemCount == 3 }
        tap(cards.children.first { "Measure your store's visits and sales with Google Analytics." in texts(it) }.findViewById<View>(R.id.button))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ExtensionGaFragment }
        val view = activity.screen!!.requireView()
        val input = view.findViewById<TextInputLayout>(R.id.input_value)
        val connect = view.findViewById<Button>(R.id.btn_connect)
        // The empty field can be typed into; connecting waits for a code.
        settleUntil({ "connect: ${connect.text} ${connect.isEnabled}" }) { connect.text == "Connect" && !connect.isEnabled && input.isEnabled }
        // 12345 lacks the G- form, so Connect enables but submitting shows the measurement-id
        // error.
        type(input.editText!!, "12345")
        settleUntil({ "connect enabled" }) { connect.isEnabled }
        tap(connect)
        settleUntil({ "texts: ${texts(activity.window.decorView)}" }) { "Enter a valid measurement ID (G-XXXXXXX)." in texts(activity.window.decorView) }
        // A code in the G- form is accepted; connecting returns to explore and saves it under
        // google_analytics_code.
        type(input.editText!!, "G-ABC1234")
        tap(connect)
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ExtensionExploreFragment }
        assertEquals(true to "G-ABC1234", analytics.isConnected to analytics.settings["google_analytics_code"])

        activity.onBackPressedDispatcher.onBackPressed()
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ExtensionListFragment }
        val list = (activity.screen as ExtensionListFragment).binding.rvExtensions
        // Only analytics is added, so the list holds its row and the Add extension row.
        settleUntil({ "rows: ${rows(list)}" }) { rows(list) == listOf(listOf("Google Analytics"), listOf("Add extension")) }
        tap(list.getChildAt(0))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ExtensionGaFragment }
        val screen = activity.screen!!.requireView()
        val status = screen.findViewById<CompoundButton>(R.id.switch_status)
        // The saved code is filled in once the settings are in.
        settleUntil({ "connect: ${screen.findViewById<Button>(R.id.btn_connect).text}" }) {
            screen.findViewById<Button>(R.id.btn_connect).text == "Update" && status.isChecked
        }
        // Same order as for the pixel: turned off first, then deleted; isConnected false shows the
        // delete reached the backend.
        tap(status)
        settleUntil({ "server: still active" }) { !analytics.isActive }
        tapMenu(screen.findViewById<MaterialToolbar>(R.id.toolbar), R.id.delete)
        settleUntil({ "server: still connected" }) { !analytics.isConnected }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ExtensionListFragment }
    }

    @Test
    fun listShowsOnlyWhatTheFeatureFlagAllowsAndARefusedToggle() {
        // Narrows the EXTENSIONS flag to analytics alone. Map plus replaces any existing features
        // entry, and every other flag passes through unchanged.
        backend.featureFlags.replaceAll { if (it["key"] == "EXTENSIONS") it + ("features" to listOf("GOOGLE_ANALYTICS")) else it }
        backend.extensions.extension("META_PIXELS").isConnected = true
        // Both are connected on the server, so a single row shows that the list filters by the
        // flag and not only by connection.
        val analytics = backend.extensions.extension("GOOGLE_ANALYTICS").apply { isConnected = true; settings["google_analytics_code"] = "G-ABC1234" }
        val activity = backend.startShopApp(deepLink = "dralarix://store/extensions")
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ExtensionListFragment }
        val list = (activity.screen as ExtensionListFragment).binding.rvExtensions
        // The pixel is connected but not among the shop's extensions; nothing else is left to add.
        settleUntil({ "rows: ${rows(list)}" }) { rows(list) == listOf(listOf("Google Analytics")) }
        // Disconnected meanwhile on another device: turning it off is refused, with the server's message.
        analytics.isConnected = false
        // The view still shows the switch on, so the tap asks the server to turn off an extension
        // it now holds as disconnected.
        tap(list.getChildAt(0).findViewById<CompoundButton>(R.id.switch_status))
        // Reads every text under the window's decor view, so the message is found wherever it is
        // shown.
        settleUntil({ "texts: ${texts(activity.window.decorView)}" }) { "This extension is not connected." in texts(activity.window.decorView) }
    }

    @Test
    fun installedListShowsEachLogoNameAndSwitchOnOneRow() {
        // All three extensions are connected.
        listOf("GOOGLE_ANALYTICS", "META_PIXELS", "PRODUCT_REVIEW").forEach { backend.extensions.extension(it).isConnected = true }
        val activity = backend.startShopApp()
        openExtensionsFromStoreTab(activity)
        val list = (activity.screen as ExtensionListFragment).binding.rvExtensions
        // Three rows and no Add extension row, since nothing is left to add.
        settleUntil({ "rows: ${rows(list)}" }) { rows(list) == listOf(listOf("Google Analytics"), listOf("Meta Pixel"), listOf("Product reviews")) }
        // getLocationOnScreen fills a two-element array with x at index 0 and y at index 1; both
        // helpers use screen coordinates, so the list's and the rows' positions compare directly.
        fun x(view: View) = IntArray(2).also(view::getLocationOnScreen)[0]
        fun y(view: View) = IntArray(2).also(view::getLocationOnScreen)[1]
        // The expected left inset is 16dp in pixels: at density 2.0 it is 32, and toInt drops any
        // fraction.
        val inset = (16 * activity.resources.displayMetrics.density).toInt()
        // Each row is checked, then reduced to its logo's colour; children is a lazy sequence, so
        // the final toList is what runs the checks.
        val colours = list.children.map { row ->
            val (icon, name, switch) = listOf(R.id.iv_icon, R.id.tv_name, R.id.switch_status).map { row.findViewById<View>(it) }
            // One row in the list's inset: the logo, then the name, then the switch, each beside the one before.
            val places = listOf(icon, name, switch).map { "${x(it)},${y(it)} ${it.width}x${it.height}" }
            // Across: the logo starts exactly one inset from the list's left edge, and each view
            // ends before the next begins. Down: the logo and the switch each overlap the name's
            // vertical span, which keeps all three on one line without requiring equal tops.
            assertTrue("${(name as android.widget.TextView).text}: list at ${x(list)}, logo, name, switch at $places",
                listOf(icon, name, switch).all { it.isShown && it.width > 0 } && x(icon) == x(list) + inset &&
                    x(icon) + icon.width <= x(name) && x(name) + name.width <= x(switch) &&
                    listOf(icon, switch).all { y(it) < y(name) + name.height && y(name) < y(it) + it.height })
            ((icon as android.widget.ImageView).drawable as android.graphics.drawable.GradientDrawable).color!!.defaultColor
        }.toList()
        // Each logo has its own colour, none the unknown extension's grey.
        val grey = androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_extension_unknown) as android.graphics.drawable.GradientDrawable
        // A set of size 3 means no two rows share a colour; the grey is read from the
        // unknown-extension drawable itself, so the check follows that resource.
        assertTrue("logo colours: ${colours.map(Integer::toHexString)}", colours.toSet().size == 3 && grey.color!!.defaultColor !in colours)
    }

    /**
     * Goes through the bottom tab and the Store screen's entry instead of a deep link, and returns
     * once the installed list is the shown screen.
     */
    private fun openExtensionsFromStoreTab(activity: AppActivity) {
        tap(activity.findViewById<View>(R.id.tab_store))
        settleUntil({ "tab: ${tab(activity)}" }) { tab(activity) is StoreFragment }
        tap(tab(activity)!!.requireView().findViewById<View>(R.id.extensions))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ExtensionListFragment }
    }

    /**
     * The Store tab is hosted in MainFragment's child container; null when the shown screen is not
     * MainFragment or the container is empty.
     */
    private fun tab(activity: AppActivity) = (activity.screen as? MainFragment)?.childFragmentManager?.findFragmentById(R.id.container)

    /**
     * One list of texts per attached child, with empty strings dropped; rows not attached to the
     * RecyclerView are absent.
     */
    private fun rows(list: RecyclerView) = list.children.map { texts(it).filter(String::isNotEmpty) }.toList()
}
