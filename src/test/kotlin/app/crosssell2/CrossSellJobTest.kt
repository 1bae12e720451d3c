/*
 * Drives the cross-sell flow end to end on a tall Robolectric screen against the backend held by
 * AppHostRule. A feature flag, two products, a category and one existing group are seeded. The app
 * is then opened, sent the cross_selling link, and the product editor is reached from the list. A
 * group is started from the editor's new-group sheet, its products are picked, and it is deleted
 * once and made again. It is then titled, saved and attached to the product, reopened and renamed
 * with a confirmation, and the product is saved again. Every step waits with settleUntil for the
 * screen or server state before acting on it.
 */
package app.crosssell2

import android.widget.AutoCompleteTextView
import backend.tap
import backend.tapMenu
import backend.type
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.catalog.viewmodel.ProductListFragment
import app.product.ProductListEntry
import app.ui.adapter.ProductListAdapter
import androidx.recyclerview.widget.ConcatAdapter
import app.home.MainFragment
import app.product.select.ProductSelectListFragment
import app.productedit.ProductEditFragment
import backend.AppHostRule
import backend.productsTab
import backend.confirmShownDialog
import backend.shownTexts
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertTrue
import backend.rowWith
import backend.screen
import backend.settle
import backend.settleUntil
import backend.assertBalloonBelow
import backend.startShopOnMainScreen
import backend.texts
import com.garmevia.dralarix.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A cross-sell group made from the product editor and saved with the product. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class CrossSellJobTest {
    @get:Rule
    val host = AppHostRule()
    /**
     * A getter rather than a stored value, so the rule's backend is read when a test uses it, not
     * when the class is built.
     */
    private val backend get() = host.backend

    @Test
    fun ownerGivesAProductANewCrossSellGroup() {
        // Only the key is specific; features, countries and industries are left empty.
        backend.featureFlags += mapOf("key" to "PRODUCT_CROSS_SELLING", "features" to emptyList<String>(),
            "countries" to emptyList<String>(), "industries" to emptyList<Int>())
        val burger = backend.products.addProduct("Burger", 5.0)
        backend.products.addProduct("Fries", 2.0)
        backend.products.addCategory("Meals", burger.id)
        backend.products.addCrossSellGroup("Snacks")
        // The owner comes by the "cross-selling" link: the product picked from the list points at its Add a cross-sell group row.
        val controller = backend.startShopOnMainScreen()
        val activity = controller.get()
        // The link reaches the already running activity through newIntent, after the main screen
        // has started.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("dralarix://products/cross_selling")))
        val tab = activity.productsTab()
        // The product list is a child fragment of the products tab, so the wait looks there rather
        // than at activity.screen.
        settleUntil({ "lists: ${tab.childFragmentManager.fragments}" }) { tab.childFragmentManager.fragments.any { it is ProductListFragment } }
        tap(tab.childFragmentManager.fragments.filterIsInstance<ProductListFragment>().first().binding.recyclerView.rowWith("Burger"))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ProductEditFragment }
        val editor = activity.screen as ProductEditFragment
        settleUntil({ "cross-sell: ${editor.binding.btnCrossSellGroup.isShown}" }) { editor.binding.btnCrossSellGroup.isShown }
        activity.assertBalloonBelow("Add a cross-sell group here", editor.binding.btnCrossSellGroup)
        tap(editor.binding.btnCrossSellGroup)
        // The sheet is looked up by its tag in the editor's child manager and must be resumed
        // before its view is read.
        settleUntil({ "sheets: ${editor.childFragmentManager.fragments}" }) { editor.childFragmentManager.findFragmentByTag("add_cross_sell_group")?.isResumed == true }
        val sheet = (editor.childFragmentManager.findFragmentByTag("add_cross_sell_group") as DialogFragment).requireView()
        val title = sheet.findViewById<TextInputLayout>(R.id.til_title).editText!!
        // The shop's groups are suggested as the owner types; a blank title makes none.
        type(title, "Sn")
        val suggestions = sheet.findViewById<AutoCompleteTextView>(R.id.edit_text)
        // Typing "Sn" must leave exactly one suggestion, Snacks; the wait checks both the count
        // and the item.
        settleUntil({ "suggestions: ${suggestions.adapter?.count}" }) { suggestions.adapter?.count == 1 && suggestions.adapter.getItem(0) == "Snacks" }
        type(title, "   ")
        tap(sheet.findViewById<Button>(R.id.btn_next))
        settle(8)
        // The server's group titles are compared after settling, so a group made from the blank
        // title would show up here.
        assertEquals(listOf("Snacks"), backend.products.crossSellGroups.values.map { it.title })
        type(title, "Sides")
        tap(sheet.findViewById<Button>(R.id.btn_next))

        // A new group goes on to pick its products: Fries.
        pickFries(activity)
        // Delete in a new group's toolbar, confirmed, removes the group from the server; the owner makes it again.
        tapMenu((activity.screen as CrossSellGroupFragment).binding.toolbar, R.id.action_delete)
        // The wait needs the latest shown dialog to be an AlertDialog that is showing before it is
        // read.
        settleUntil({ "dialog: ${ShadowDialog.getLatestDialog()}" }) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // The message is compared with the string resource rather than a literal.
        assertEquals(activity.getString(R.string.dialog_delete_cross_sell_group_msg), confirm.findViewById<TextView>(android.R.id.message)?.text.toString())
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE))
        // Both must hold: the editor is shown again and no group titled Sides is left on the
        // server.
        settleUntil({ "shown: ${activity.screen}, groups: ${backend.products.crossSellGroups.values.map { it.title }}" }) {
            activity.screen is ProductEditFragment && backend.products.crossSellGroups.values.none { it.title == "Sides" }
        }
        // Tapping the cross-sell button again reopens the new-group sheet, which makeGroup then
        // fills.
        tap((activity.screen as ProductEditFragment).binding.btnCrossSellGroup)
        makeGroup(activity, "Sides")
        with((activity.screen as CrossSellGroupFragment).binding) {
            settleUntil({ "products: ${texts(productsRecyclerView)}" }) { "Fries" in texts(productsRecyclerView) }
            // Opening the group's screen must not also show a dialog.
            assertFalse("a dialog on opening (issue 30)", org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true)
            // No title, no saving.
            type(titleInput.editText!!, "")
            settle(2)
            // An empty title must leave Save disabled once settled.
            assertFalse(saveButton.isEnabled)
            type(titleInput.editText!!, "Sides and drinks")
            settleUntil({ "save: ${saveButton.isEnabled}" }) { saveButton.isEnabled }
            tap(saveButton)
        }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ProductEditFragment }
        // single fails if saving left no group, or more than one, with this title.
        val sides = backend.products.crossSellGroups.values.single { it.title == "Sides and drinks" }
        // A group stores product ids; they are mapped back to titles through the server's product
        // map.
        assertEquals(listOf("Fries"), sides.products.map { backend.products.products.getValue(it).title })
        with((activity.screen as ProductEditFragment).binding) {
            settleUntil({ "groups: ${texts(rvCrossSellGroup)}" }) { "Sides and drinks" in texts(rvCrossSellGroup) }
            tap(save)
        }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is MainFragment }
        // Checked after the product save, the server's Burger holds exactly this group's id.
        assertEquals(listOf(sides.id), burger.crossSellGroups)

        // Saved with the product, the group opens from its row in the editor (its screen offers Help): renamed there, its row reads the new name.
        // The editor opens on the list's copy of the product: the list holds the saved group once it has reloaded.
        val products = tab.childFragmentManager.fragments.filterIsInstance<ProductListFragment>().first()
        // Takes the first adapter inside the ConcatAdapter and reads its snapshot to find Burger's
        // item. This lets the wait see when the reloaded list carries the group.
        val listed = { ((products.binding.recyclerView.adapter as ConcatAdapter).adapters.first() as ProductListAdapter).snapshot().items.filterIsInstance<ProductListEntry.Item>().find { it.name == "Burger" } }
        settleUntil({ "listed: ${listed()?.product?.crossSellGroups}" }) { listed()?.product?.crossSellGroups?.isNotEmpty() == true }
        tap(products.binding.recyclerView.rowWith("Burger"))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ProductEditFragment }
        openSavedGroup(activity, "Sides and drinks")
        with((activity.screen as CrossSellGroupFragment).binding) {
            settleUntil({ "products: ${texts(productsRecyclerView)}" }) { "Fries" in texts(productsRecyclerView) }
            type(titleInput.editText!!, "Sides")
            settleUntil({ "save: ${saveButton.isEnabled}" }) { saveButton.isEnabled }
            tap(saveButton)
        }
        // A saved group's changes are confirmed first.
        confirmShownDialog()
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ProductEditFragment }
        with((activity.screen as ProductEditFragment).binding) {
            // Blank texts are dropped so that the first text left in the groups list is the
            // group's name.
            settleUntil({ "groups: ${texts(rvCrossSellGroup)}" }) { texts(rvCrossSellGroup).filter(String::isNotBlank).firstOrNull() == "Sides" }
        }
        // The rename is written to the server under the same group id.
        assertEquals("Sides", backend.products.crossSellGroups.getValue(sides.id).title)
        tap((activity.screen as ProductEditFragment).binding.save)
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is MainFragment }
        // After saving again, Burger still holds only the one id, so renaming neither adds nor
        // drops a link.
        assertEquals(listOf(sides.id), burger.crossSellGroups)
    }

    /** On the product editor: taps the saved group [title]'s row, which opens the group's screen. */
    private fun openSavedGroup(activity: com.garmevia.dralarix.AppActivity, title: String) {
        val editor = activity.screen as ProductEditFragment
        tap(editor.binding.rvCrossSellGroup.rowWith(title))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is CrossSellGroupFragment }
        with((activity.screen as CrossSellGroupFragment).binding) {
            // The group's screen counts as ready only once its title field shows the saved name.
            settleUntil({ "title: ${titleInput.editText!!.text}" }) { titleInput.editText!!.text.toString() == title }
            // Help must be among the toolbar's shown texts on a saved group's screen.
            assertTrue("toolbar: ${shownTexts(toolbar)}", "Help" in shownTexts(toolbar))
        }
    }

    /** On the product editor's new-group sheet (open): names the group [title] and picks Fries for it, which opens the group's screen. */
    private fun makeGroup(activity: com.garmevia.dralarix.AppActivity, title: String) {
        val editor = activity.screen as ProductEditFragment
        // The sheet is a child of the editor, not activity.screen, so it is found by tag there.
        settleUntil({ "sheets: ${editor.childFragmentManager.fragments}" }) { editor.childFragmentManager.findFragmentByTag("add_cross_sell_group")?.isResumed == true }
        val sheet = (editor.childFragmentManager.findFragmentByTag("add_cross_sell_group") as DialogFragment).requireView()
        type(sheet.findViewById<TextInputLayout>(R.id.til_title).editText!!, title)
        tap(sheet.findViewById<Button>(R.id.btn_next))
        pickFries(activity)
    }

    /** On the product picker that a new group opens: picks Fries and is done, which opens the group's screen. */
    private fun pickFries(activity: com.garmevia.dralarix.AppActivity) {
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ProductSelectListFragment }
        with((activity.screen as ProductSelectListFragment).binding) {
            tap(recyclerView.rowWith("Fries"))
            // The pick is given time to settle before Done is tapped.
            settle(3)
            tap(doneButton)
        }
        // Callers go on to read CrossSellGroupFragment, so this returns only once that screen is
        // shown.
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is CrossSellGroupFragment }
    }
}
