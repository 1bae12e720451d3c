package app.modifier.edit

import android.content.DialogInterface
import android.widget.AutoCompleteTextView
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.catalog.viewmodel.ProductListFragment
import app.productedit.ProductEditFragment
import backend.AppHostRule
import backend.openProductsTab
import backend.rowWith
import backend.screen
import backend.settle
import backend.settleUntil
import backend.startShopApp
import backend.texts
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Issue 14, job 9 (JOBS A4, 35): a food shop's modifier groups, made from the product editor (the group screen then opens; editing on it is not run: Robolectric redraws that screen without end). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ModifierGroupJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend
    private val products get() = backend.products

    @Test
    fun ownerGivesABurgerANewModifierGroup() {
        val activity = startOnBurger { createModifierGroup(mapOf("title" to "Sauces")) }
        val editor = activity.screen as ProductEditFragment
        settleUntil({ "modifiers: ${editor.binding.btnModifiers.isShown}" }) { editor.binding.btnModifiers.isShown }
        editor.binding.btnModifiers.performClick()
        settleUntil({ "sheets: ${editor.childFragmentManager.fragments}" }) { editor.childFragmentManager.findFragmentByTag("add_modifier_group")?.isResumed == true }
        val sheet = (editor.childFragmentManager.findFragmentByTag("add_modifier_group") as DialogFragment).requireView()
        val title = sheet.findViewById<TextInputLayout>(R.id.til_title).editText!!
        title.setText("Sau")
        val suggestions = sheet.findViewById<AutoCompleteTextView>(R.id.edit_text)
        settleUntil({ "suggestions: ${suggestions.adapter?.count}" }) { suggestions.adapter?.count == 1 && suggestions.adapter.getItem(0) == "Sauces" }
        // A title that a group has already: the server refuses it and the sheet says so.
        title.setText("sauces")
        sheet.findViewById<Button>(R.id.btn_next).performClick()
        settleUntil({ "dialog: ${ShadowDialog.getLatestDialog()}" }) { shownAlert()?.let { texts(it.window!!.decorView) }?.contains("Modifier group already exist message") == true }
        shownAlert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(listOf("Sauces"), products.modifierGroups.values.map { it.title })
        settle(8)
        title.setText("Toppings")
        sheet.findViewById<Button>(R.id.btn_next).performClick()

        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ModifierGroupFragment }
        assertEquals(listOf("Sauces", "Toppings"), products.modifierGroups.values.map { it.title })
    }

    /** A food shop (modifiers are for food) with a Burger in Meals, opened in the product editor. */
    private fun startOnBurger(before: suspend api.ApiService.() -> Unit): AppActivity {
        backend.featureFlags += mapOf("key" to "PRODUCT_MODIFIERS", "features" to emptyList<String>(),
            "countries" to emptyList<String>(), "industries" to emptyList<Int>())
        val burger = products.addProduct("Burger", 5.0)
        products.addCategory("Meals", burger.id)
        val activity = backend.startShopApp { updateMerchantData(mapOf("is_fnb" to true)); before() }
        val tab = activity.openProductsTab()
        settleUntil({ "lists: ${tab.childFragmentManager.fragments}" }) { tab.childFragmentManager.fragments.any { it is ProductListFragment } }
        tab.childFragmentManager.fragments.filterIsInstance<ProductListFragment>().first().binding.recyclerView.rowWith("Burger").performClick()
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is ProductEditFragment }
        return activity
    }




    private fun shownAlert() = (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }
}
