/*
 * Walks an owner through the tax and fee screens: adding a percentage tax and a fixed fee, editing
 * the rate, switching the tax off and deleting the fee. Each change is checked on screen and in
 * the rule's backend. fillForm is the shared step on the form: Save must start disabled, a fixed
 * type is picked from an alert list, the type label and amount prefix are awaited, then the amount
 * is typed and saved. charges() reduces the stored charges to title and amount pairs in the map's
 * value order, so the list assertions rely on that order following creation.
 */
package app.itemsync

import android.app.AlertDialog
import backend.tap
import backend.type
import backend.left
import backend.tapItem
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.checkout.FulfillmentTypesDialog
import app.checkout.TaxFormFragment
import com.google.android.material.chip.ChipGroup
import backend.AppHostRule
import backend.openShop
import backend.reachable
import backend.screen
import backend.settle
import backend.settleUntil
import backend.startApp
import backend.texts
import backend.top
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import ui.tax.TaxTypeFragment

/** Taxes and extra fees are listed, added, edited, turned off and deleted. */
@RunWith(RobolectricTestRunner::class)
class TaxJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend

    /**
     * Reads "title" as a string and "amount" as a double, so a stored "12" compares equal to 12.0.
     */
    private fun charges() = backend.merchantCharges.values.map { it.get("title").asString to it.get("amount").asDouble }

    /**
     * Must be called while TaxFormFragment is the screen, because the cast throws otherwise.
     */
    private fun AppActivity.fillForm(title: String, amount: String, fixed: Boolean) {
        val form = screen as TaxFormFragment
        with(form.binding) {
            // Without a title the form does not save.
            assertTrue(!saveButton.isEnabled)
            type(this.title.editText!!, title)
            // Only the fixed case opens the type list: item 0 must be the fixed type, since the
            // label awaited below is "Fixed amount"; the percentage case keeps the form's default
            // type.
            if (fixed) {
                tap(taxType.editText!!)
                settle(2)
                val types = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
                tapItem(types.listView, 0)
            }
            // Type reads the chosen type, and a fixed amount's prefix shows the currency symbol.
            val (label, prefix) = if (fixed) "Fixed amount" to "₱" else "Percentage" to ""
            settleUntil({ "type: ${taxType.editText!!.text}, prefix: ${taxAmount.prefixText}" }) {
                taxType.editText!!.text.toString() == label && taxAmount.prefixText?.toString().orEmpty() == prefix
            }
            type(taxAmount.editText!!, amount)
            // The wait covers Save being enabled late, after the amount has been typed.
            settleUntil({ "save: ${saveButton.isEnabled}" }) { saveButton.isEnabled }
            tap(saveButton)
        }
    }

    @Test
    fun taxesAndFeesAreAddedEditedTurnedOffAndDeleted() {
        // The TAX_AND_FEES flag entry is added before start, so the link below reaches the tax
        // list.
        backend.featureFlags += mapOf("key" to "TAX_AND_FEES", "features" to emptyList<String>(), "countries" to emptyList<String>(), "industries" to emptyList<Int>())
        backend.openShop()
        // The deep link opens the tax list directly, so the screen is cast to TaxListFragment
        // without any navigation.
        val activity = startApp("dralarix://store/taxes")
        val list = activity.screen as TaxListFragment
        settle(5)
        // With no charges, the list shows its empty state, whose add button leads to the type
        // picker.
        tap(list.requireView().findViewById<View>(R.id.empty_add).findViewById<View>(R.id.add))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is TaxTypeFragment }
        // The tax card reads its title above its Set up button.
        val taxTitle = (activity.screen as TaxTypeFragment).binding.taxCard.findViewById<TextView>(R.id.title)
        assertEquals("Tax", (reachable(taxTitle) as TextView).text.toString())
        tap((activity.screen as TaxTypeFragment).binding.taxCard.findViewById<View>(R.id.button))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is TaxFormFragment }
        // VAT at 12 as a percentage: no type is picked, so the prefix must stay empty.
        activity.fillForm("VAT", "12", fixed = false)
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is TaxListFragment }
        // The list's view is made anew each time the screen comes back.
        val rows = { list.view?.findViewById<RecyclerView>(R.id.list) }
        // Returns an empty list while the list's view is absent, so the waits keep polling through
        // screen changes.
        val rowTexts = { rows()?.let(::texts).orEmpty() }
        settleUntil({ "rows: ${rowTexts()}" }) { "VAT" in rowTexts() }

        // With a tax in place, only an extra fee is offered; its button stands inset as the rows do.
        val addFee = rows()!!.children.first { it is com.google.android.material.button.MaterialButton }
        // A left edge above 0 means the button is inset rather than flush with the list's edge.
        assertTrue("Add fee at ${left(addFee)}", left(addFee) > 0)
        tap(addFee)
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is TaxTypeFragment }
        with((activity.screen as TaxTypeFragment).binding) {
            // With VAT present, the tax card is hidden and only the fee card's button is tapped.
            assertEquals(View.GONE, taxCard.visibility)
            tap(feeCard.findViewById<View>(R.id.button))
        }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is TaxFormFragment }
        // The fee is for every fulfillment type until the owner unchecks them, the last one too.
        with(activity.screen as TaxFormFragment) {
            val types = binding.fulfillmentTypes.editText!!
            assertEquals("All fulfillment types", types.text.toString())
            tap(types)
            settleUntil({ "sheets: ${childFragmentManager.fragments}" }) { childFragmentManager.findFragmentByTag("fulfillment_types")?.isResumed == true }
            val sheet = childFragmentManager.findFragmentByTag("fulfillment_types") as FulfillmentTypesDialog
            // Every chip is tapped, including the last, so no fulfillment type stays checked; the
            // field then reads empty.
            sheet.requireView().findViewById<ChipGroup>(R.id.chip_group).children.toList().forEach { tap(it) }
            sheet.dismiss()
            settleUntil({ "types: ${types.text}" }) { types.text.isEmpty() }
        }
        activity.fillForm("Packaging", "20", fixed = true)
        settleUntil({ "rows: ${rowTexts()}" }) { "Packaging" in rowTexts() }
        assertEquals(listOf("VAT" to 12.0, "Packaging" to 20.0), charges())
        // Apply types follow the same order as the charges: VAT is PERCENT, Packaging FIXED.
        assertEquals(listOf("PERCENT", "FIXED"), backend.merchantCharges.values.map { it.get("apply_type").asString })
        // With every type unchecked, the fee is stored with an empty fulfillment_methods array.
        assertEquals(0, backend.merchantCharges.values.last().getAsJsonArray("fulfillment_methods").size())
        // A row reads the charge's name with its switch beside it on one row, then the price text under them.
        val (name, switch, price) = listOf(R.id.title, R.id.status_switch, R.id.description).map { rows()!!.children.first { "VAT" in texts(it) }.findViewById<View>(it) }
        // The name's vertical middle must fall within the switch's span, the switch must lie right
        // of the name, and the price's top must be at or below both bottoms.
        assertTrue("name ${top(name)}+${name.height}, switch ${top(switch)}+${switch.height}, price ${top(price)}",
            top(name) + name.height / 2 in top(switch)..top(switch) + switch.height && switch.x > name.x && top(price) >= maxOf(top(name) + name.height, top(switch) + switch.height))

        // Edit the tax's rate, then turn it off from the list.
        tap(rows()!!.children.first { "VAT" in texts(it) })
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is TaxFormFragment }
        with((activity.screen as TaxFormFragment).binding) {
            type(taxAmount.editText!!, "10")
            settle(8)
            tap(saveButton)
        }
        // Only the first charge is checked: VAT's amount goes from 12.0 to 10.0.
        settleUntil({ "charges: ${charges()}" }) { charges().first() == "VAT" to 10.0 }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is TaxListFragment }
        settleUntil({ "rows: ${rowTexts()}" }) { "Packaging" in rowTexts() }
        // The row's own switch turns VAT off without opening its form.
        tap(rows()!!.children.first { "VAT" in texts(it) }.findViewById<View>(R.id.status_switch))
        // The first stored charge, VAT, must now have is_active false.
        settleUntil({ "charges: ${backend.merchantCharges}" }) { !backend.merchantCharges.values.first().get("is_active").asBoolean }

        // Delete the fee from its form.
        tap(rows()!!.children.first { "Packaging" in texts(it) })
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is TaxFormFragment }
        tap((activity.screen as TaxFormFragment).binding.deleteButton)
        settle(2)
        // Deleting asks for confirmation; its positive button is tapped in the latest alert
        // dialog.
        tap((ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // Only VAT at 10.0 remains, so the fee is removed from the backend.
        settleUntil({ "charges: ${charges()}" }) { charges() == listOf("VAT" to 10.0) }
    }
}
