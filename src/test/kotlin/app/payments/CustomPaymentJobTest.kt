/*
 * Walks one custom payment method through its whole life by tapping and typing in the app. After
 * each step it reads the backend's record of the shop's custom payments to see what the server
 * kept. The route runs from the payment methods list to the providers' cards, then into the custom
 * form and its instructions dialog. It then goes back out and into the form again for the rename,
 * the switch and the delete. Each screen change is awaited before its views are looked up, because
 * the current screen is read only from `activity.screen`.
 */
package app.payments

import backend.SHOP_PHONE
import backend.tap
import backend.type
import backend.left
import backend.startApp
import backend.rowWith
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.payments2.PaymentProvidersFragment
import backend.AppHostRule
import backend.screen
import backend.settleUntil
import backend.texts
import com.garmevia.dralarix.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import shop.payment.custom.PaymentCustomFragment
import shop.payment.custom.PaymentInstructionDialog

/** A custom payment method is created, edited, turned off and deleted. */
@RunWith(RobolectricTestRunner::class)
class CustomPaymentJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend
    /**
     * This is a getter, so the shop's record is looked up again on each read and reflects the
     * latest request.
     */
    private val shop get() = backend.payments.shopOf(SHOP_PHONE)

    @Test
    fun customMethodIsCreatedEditedTurnedOffAndDeleted() {
        backend.paymentShop()
        val activity = startApp()
        activity.openStoreRow { it.paymentMethods }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentMethodsFragment }
        val methods = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.methods)
        settleUntil({ "rows: ${texts(methods)}" }) { "Add payment method" in texts(methods) }
        assertTrue("Add payment method at ${left(methods.rowWith("Add payment method"))}", left(methods.rowWith("Add payment method")) > 0)
        tap(methods.rowWith("Add payment method"))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentProvidersFragment }
        val providers = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.providers)
        // The custom method's card is the last, past the screen's foot: the user scrolls down to it.
        settleUntil({ "cards: ${texts(providers)}" }) { providers.scrollBy(0, 100); "Custom payment" in texts(providers) }
        tap(providers.rowWith("Custom payment").findViewById<View>(R.id.button))

        // The instructions are written in their dialog; saving without a title is refused by the server.
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentCustomFragment }
        var form = activity.screen as PaymentCustomFragment
        tap(form.binding.instructionsInput.editText!!)
        // This is a lambda rather than a value because the dialog exists only after the tap. Each
        // call searches the form's child fragments again and returns null until the dialog is
        // added.
        val dialog = { form.childFragmentManager.fragments.filterIsInstance<PaymentInstructionDialog>().firstOrNull() }
        settleUntil({ "dialog: ${dialog()}" }) { dialog()?.view != null }
        type(dialog()!!.requireView().findViewById<EditText>(R.id.instruction), "Send the total to BPI 0012 3456 78")
        tap(dialog()!!.requireView().findViewById<View>(R.id.done))
        // The typed text counts only once Done has carried it back into the form's field.
        settleUntil({ "instructions: ${form.binding.instructionsInput.editText!!.text}" }) {
            form.binding.instructionsInput.editText!!.text.toString() == "Send the total to BPI 0012 3456 78"
        }
        tap(form.binding.saveButton)
        // The refusal text is searched over the whole window, not the form alone.
        settleUntil({ "texts: ${texts(activity.window.decorView)}" }) { "This field may not be blank." in texts(activity.window.decorView) }
        // Nothing is stored while the title is blank.
        assertTrue(shop.customPayments.isEmpty())
        type(form.binding.titleInput.editText!!, "Bank transfer")
        tap(form.binding.saveButton)
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentProvidersFragment }
        // `single` also fails if the save made more than one record, and the new method is
        // expected to be active.
        assertEquals(listOf("Bank transfer", "Send the total to BPI 0012 3456 78", true),
            shop.customPayments.values.single().let { listOf(it["title"], it["instruction"], it["is_active"]) })

        // Opened again from the payment methods: renamed, turned off, then deleted.
        activity.onBackPressedDispatcher.onBackPressed()
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentMethodsFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        activity.openStoreRow { it.paymentMethods }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentMethodsFragment }
        val list = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.methods)
        settleUntil({ "rows: ${texts(list)}" }) { "Bank transfer" in texts(list) }
        tap(list.rowWith("Bank transfer"))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentCustomFragment }
        form = activity.screen as PaymentCustomFragment
        // Typing waits until the stored title has been filled in, so the new title replaces the
        // loaded data instead of being overwritten by it.
        settleUntil({ "title: ${form.binding.titleInput.editText!!.text}" }) { form.binding.titleInput.editText!!.text.toString() == "Bank transfer" }
        type(form.binding.titleInput.editText!!, "BPI transfer")
        tap(form.binding.saveButton)
        // The rename is checked on the server's record, not on the screen.
        settleUntil({ "title: ${shop.customPayments.values.single()["title"]}" }) { shop.customPayments.values.single()["title"] == "BPI transfer" }

        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentMethodsFragment }
        val again = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.methods)
        // The list may still show the old title, so either name is accepted. The row tapped is the
        // first text ending in "transfer", which matches both names.
        settleUntil({ "rows: ${texts(again)}" }) { "Bank transfer" in texts(again) || "BPI transfer" in texts(again) }
        tap(again.rowWith(texts(again).first { it.endsWith("transfer") }))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentCustomFragment }
        form = activity.screen as PaymentCustomFragment
        val active = form.requireView().findViewById<CompoundButton>(R.id.status_switch)
        // The switch must start on for an active method, and the delete button must be shown
        // before the later tap.
        settleUntil({ "switch: ${active.isChecked}" }) { active.isChecked && form.binding.deleteButton.isShown }
        tap(active)
        // Turning the switch off is stored without any save tap.
        settleUntil({ "active: ${shop.customPayments.values.single()["is_active"]}" }) { shop.customPayments.values.single()["is_active"] == false }
        tap(form.binding.deleteButton)
        // The delete asks for confirmation in a framework alert dialog, and its positive button
        // confirms.
        tap((ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE))
        settleUntil({ "custom: ${shop.customPayments}" }) { shop.customPayments.isEmpty() }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentMethodsFragment }
    }
}
