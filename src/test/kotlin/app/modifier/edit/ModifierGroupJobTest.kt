package app.modifier.edit

import android.app.AlertDialog
import backend.beside
import backend.left
import backend.tap
import backend.type
import backend.typeKeys
import backend.tapMenu
import android.content.DialogInterface
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.catalog.viewmodel.ProductListFragment
import app.home.MainFragment
import app.productedit.ProductEditFragment
import backend.AppHostRule
import backend.openProductsTab
import backend.rowWith
import backend.screen
import backend.settle
import backend.settleUntil
import backend.assertBalloonBelow
import backend.startShopApp
import backend.texts
import backend.shownTexts
import backend.top
import backend.ownerApi
import kotlinx.coroutines.runBlocking
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** A food shop's modifier groups, made, edited and deleted from the product editor. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ModifierGroupJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend
    private val products get() = backend.products

    @Test
    fun ownerGivesABurgerANewModifierGroup() {
        // The owner comes by the "modifiers" link: the product picked from the list points at its Add modifiers row.
        val activity = startOnBurger("dralarix://products/modifiers") { createModifierGroup(mapOf("title" to "Sauces")) }
        val editor = activity.screen as ProductEditFragment
        settleUntil({ "modifiers: ${editor.binding.btnModifiers.isShown}" }) { editor.binding.btnModifiers.isShown }
        activity.assertBalloonBelow("Add modifiers here", editor.binding.btnModifiers)
        tap(editor.binding.btnModifiers)
        settleUntil({ "sheets: ${editor.childFragmentManager.fragments}" }) { editor.childFragmentManager.findFragmentByTag("add_modifier_group")?.isResumed == true }
        val sheet = (editor.childFragmentManager.findFragmentByTag("add_modifier_group") as DialogFragment).requireView()
        // The sheet reads its title (with its close mark), then the name field with its label, then Next.
        val bar = sheet.findViewById<Toolbar>(R.id.toolbar)
        val field = sheet.findViewById<TextInputLayout>(R.id.til_title)
        val next = sheet.findViewById<Button>(R.id.btn_next)
        assertEquals(listOf("Add modifier group", "Group name"), listOf(bar.title, field.hint).map { it?.toString() })
        assertTrue("Close" in shownTexts(bar))
        assertTrue("title, field, Next: ${listOf(bar, field, next).map(::top)}", top(bar) < top(field) && top(field) < top(next))
        val title = field.editText!!
        type(title, "Sau")
        val suggestions = sheet.findViewById<AutoCompleteTextView>(R.id.edit_text)
        settleUntil({ "suggestions: ${suggestions.adapter?.count}" }) { suggestions.adapter?.count == 1 && suggestions.adapter.getItem(0) == "Sauces" }
        // A title that a group has already: the server refuses it and the sheet says so.
        type(title, "sauces")
        tap(sheet.findViewById<Button>(R.id.btn_next))
        settleUntil({ "dialog: ${ShadowDialog.getLatestDialog()}" }) { shownAlert()?.let { texts(it.window!!.decorView) }?.contains("A modifier group of this name exists already.") == true }
        tap(shownAlert()!!.getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals(listOf("Sauces"), products.modifierGroups.values.map { it.title })
        settle(8)
        type(title, "Toppings")
        tap(sheet.findViewById<Button>(R.id.btn_next))

        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ModifierGroupFragment }
        val groupScreen = activity.screen as ModifierGroupFragment
        // A new group opens with no alert, nor does its name typed again key by key raise one.
        settle(10)
        assertEquals("a dialog on opening", null, shownAlert()?.let { texts(it.window!!.decorView) })
        typeKeys(groupScreen.binding.tilTitle.editText!!, "Toppings")
        settle(5)
        assertEquals("a dialog on typing the name", null, shownAlert()?.let { texts(it.window!!.decorView) })
        // Turned off, then on again with no active modifier, the screen refuses: the owner taps OK and the switch stays off.
        tap(groupScreen.binding.switchStatus)
        tap(groupScreen.binding.switchStatus)
        settleUntil({ "dialog: ${ShadowDialog.getLatestDialog()}" }) { shownAlert()?.let { texts(it.window!!.decorView) }?.contains("At least one modifier group must be active") == true }
        tap(shownAlert()!!.getButton(DialogInterface.BUTTON_POSITIVE))
        settleUntil({ "switch: ${groupScreen.binding.switchStatus.isChecked}" }) { !groupScreen.binding.switchStatus.isChecked }
        val toppings = products.modifierGroups.values.single { it.title == "Toppings" }
        addModifier(groupScreen, "Cheese", "20")
        addModifier(groupScreen, "Bacon", "30")
        settleUntil({ "modifiers: ${toppings.modifiers}" }) { toppings.modifiers.size == 2 }
        // With its modifiers it switches on.
        tap(groupScreen.binding.switchStatus)
        settle(3)
        assertEquals(null, shownAlert()?.let { texts(it.window!!.decorView) })
        // A modifier the group holds already is refused.
        settle(8)
        type(groupScreen.binding.addModifier.findViewById<EditText>(R.id.edit_text), "Cheese")
        tap(groupScreen.binding.addModifier.findViewById<Button>(R.id.btn_add))
        settleUntil({ "dialog: ${ShadowDialog.getLatestDialog()}" }) { shownAlert()?.let { texts(it.window!!.decorView) }?.contains("The group has a modifier of this name already.") == true }
        tap(shownAlert()!!.getButton(DialogInterface.BUTTON_POSITIVE))
        with(groupScreen.binding) {
            // At least one of two, and at most one.
            pick(tilMin.editText!!, 1)
            pick(tilMax.editText!!, 1)
            assertEquals("1", tilMax.editText!!.text.toString())
            tap(save)
        }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ProductEditFragment }
        assertEquals(listOf("Cheese" to "20", "Bacon" to "30"), toppings.modifiers.map { products.modifiers.getValue(it).let { m -> m.title to m.additionalPrice } })
        assertEquals(1 to 1, toppings.minToSelect to toppings.maxToSelect)
        assertTrue("saved active", toppings.isActive)
        with((activity.screen as ProductEditFragment).binding) {
            settleUntil({ "groups: ${texts(rvModifierGroup)}" }) { "Toppings" in texts(rvModifierGroup) }
            tap(save)
        }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is MainFragment }
        assertEquals(listOf(toppings.id), products.products.values.single { it.title == "Burger" }.modifierGroups)
    }

    @Test
    fun ownerEditsAndDeletesAProductsModifierGroup() {
        var groupId = 0
        val activity = startOnBurger {
            groupId = createModifierGroup(mapOf("title" to "Toppings")).id
            listOf("Cheese" to "20", "Bacon" to "30").forEach { (title, price) ->
                createModifier(mapOf("title" to title, "additional_price" to price, "is_active" to true, "modifier_groups" to listOf(groupId)))
            }
            products.products.values.single { it.title == "Burger" }.modifierGroups.add(groupId)
        }
        val toppings = products.modifierGroups.getValue(groupId)
        openGroup(activity)
        val groupScreen = activity.screen as ModifierGroupFragment
        assertEquals("a dialog on opening (issue 30)", null, shownAlert())
        with(groupScreen.binding) {
            // The switch's word tells its state beside it; with no name the group is off and Save waits.
            settleUntil({ "status: ${shownTexts(tvStatus)}" }) { shownTexts(tvStatus) == listOf("Available") }
            assertTrue("switch, then its word", beside(switchStatus, tvStatus))
            type(tilTitle.editText!!, "")
            settleUntil({ "status: ${shownTexts(tvStatus)}, save: ${save.isEnabled}" }) { shownTexts(tvStatus) == listOf("Disabled") && !save.isEnabled }
            type(tilTitle.editText!!, "Toppings")
            settleUntil({ "status: ${shownTexts(tvStatus)}, save: ${save.isEnabled}" }) { shownTexts(tvStatus) == listOf("Available") && save.isEnabled }
            // A modifier made meanwhile (on another device) drops down as its name is typed, once the search answers.
            runBlocking { backend.ownerApi().createModifier(mapOf("title" to "Chili", "additional_price" to "10", "is_active" to true)) }
            val name = addModifier.findViewById<AutoCompleteTextView>(R.id.edit_text)
            type(name, "Chi")
            settleUntil({ "suggestions: ${name.isPopupShowing} ${name.adapter?.count}" }) { name.isPopupShowing && name.adapter?.count == 1 && name.adapter.getItem(0) == "Chili" }
            type(name, "")
        }
        // A modifier's row reads along one line: its name, its price, then Delete at the row's end.
        val parts = listOf(R.id.tv_title, R.id.tv_additional_price, R.id.btn_delete).map { groupScreen.binding.rvModifiers.rowWith("Cheese").findViewById<View>(it) }
        assertTrue("name, price, Delete: ${parts.map { left(it) to top(it) }}",
            parts.zipWithNext().all { (a, b) -> beside(a, b) })
        // A modifier's row edits it on the server.
        tap(groupScreen.binding.rvModifiers.rowWith("Cheese"))
        settleUntil({ "sheets: ${groupScreen.childFragmentManager.fragments}" }) { groupScreen.childFragmentManager.findFragmentByTag("add_modifier")?.isResumed == true }
        with((groupScreen.childFragmentManager.findFragmentByTag("add_modifier") as DialogFragment).requireView()) {
            type(findViewById<TextInputLayout>(R.id.til_additional_price).editText!!, "25")
            tap(findViewById<Button>(R.id.btn_done))
        }
        settleUntil({ "cheese: ${products.modifiers.values.map { it.title to it.additionalPrice }}" }) { products.modifiers.values.single { it.title == "Cheese" }.additionalPrice == "25" }
        // The maximum picked is the one stored (None is no limit), and the changed group is saved once confirmed.
        with(groupScreen.binding) {
            pick(tilMax.editText!!, 0)
            assertEquals("None", tilMax.editText!!.text.toString())
            pick(tilMax.editText!!, 1)
            assertEquals("1", tilMax.editText!!.text.toString())
            tap(save)
        }
        settleUntil({ "dialog: ${ShadowDialog.getLatestDialog()}" }) { shownAlert() != null }
        tap(shownAlert()!!.getButton(DialogInterface.BUTTON_POSITIVE))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ProductEditFragment }
        assertEquals(1, toppings.maxToSelect)

        // Deleted from its screen's menu: gone from the server and from the product.
        openGroup(activity)
        tapMenu((activity.screen as ModifierGroupFragment).binding.toolbar, R.id.action_delete)
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ProductEditFragment }
        assertFalse(groupId in products.modifierGroups)
        with((activity.screen as ProductEditFragment).binding) {
            settleUntil({ "groups: ${texts(rvModifierGroup)}" }) { "Toppings" !in texts(rvModifierGroup) }
        }
    }

    /** A food shop (modifiers are for food) with a Burger in Meals, opened in the product editor; the app is started by [link], if given. */
    private fun startOnBurger(link: String? = null, before: suspend api.ApiService.() -> Unit): AppActivity {
        backend.featureFlags += mapOf("key" to "PRODUCT_MODIFIERS", "features" to emptyList<String>(),
            "countries" to emptyList<String>(), "industries" to emptyList<Int>())
        val burger = products.addProduct("Burger", 5.0)
        products.addCategory("Meals", burger.id)
        val activity = backend.startShopApp(link) { updateMerchantData(mapOf("is_fnb" to true)); before() }
        // Opened by the link, the products show while the shop's data loads; the owner picks one once it has.
        if (link != null) settle(20)
        val tab = activity.openProductsTab()
        settleUntil({ "lists: ${tab.childFragmentManager.fragments}" }) { tab.childFragmentManager.fragments.any { it is ProductListFragment } }
        tap(tab.childFragmentManager.fragments.filterIsInstance<ProductListFragment>().first().binding.recyclerView.rowWith("Burger"))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ProductEditFragment }
        return activity
    }

    private fun openGroup(activity: AppActivity) {
        val editor = activity.screen as ProductEditFragment
        settleUntil({ "groups: ${texts(editor.binding.rvModifierGroup)}" }) { "Toppings" in texts(editor.binding.rvModifierGroup) }
        tap(editor.binding.rvModifierGroup.rowWith("Toppings"))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ModifierGroupFragment }
        val groupScreen = activity.screen as ModifierGroupFragment
        settleUntil({ "modifiers: ${texts(groupScreen.binding.rvModifiers)}" }) { "Bacon" in texts(groupScreen.binding.rvModifiers) }
    }

    private fun addModifier(groupScreen: ModifierGroupFragment, title: String, price: String) {
        settle(8)
        type(groupScreen.binding.addModifier.findViewById<EditText>(R.id.edit_text), title)
        tap(groupScreen.binding.addModifier.findViewById<Button>(R.id.btn_add))
        settleUntil({ "sheets: ${groupScreen.childFragmentManager.fragments}" }) { groupScreen.childFragmentManager.findFragmentByTag("add_modifier")?.isResumed == true }
        with((groupScreen.childFragmentManager.findFragmentByTag("add_modifier") as DialogFragment).requireView()) {
            assertEquals(title, findViewById<TextInputLayout>(R.id.til_title).editText!!.text.toString())
            type(findViewById<TextInputLayout>(R.id.til_additional_price).editText!!, price)
            tap(findViewById<Button>(R.id.btn_done))
        }
        settleUntil({ "modifiers: ${texts(groupScreen.binding.rvModifiers)}" }) { title in texts(groupScreen.binding.rvModifiers) }
    }

    /** Taps a min/max field and picks the list's item at [index]. */
    private fun pick(field: EditText, index: Int) {
        tap(field)
        settle(2)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index)
        settle(3)
    }

    private fun shownAlert() = (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }
}
