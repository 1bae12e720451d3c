/*
 * Drives the payment methods screen end to end under Robolectric against the test backend from
 * AppHostRule, then checks both the views and the shop record the backend keeps. Each test seeds
 * methods or products through the owner's API or backend helpers before startApp, so the screen's
 * first load already sees them. Each test then opens the screen with openStoreRow and waits on
 * conditions with settleUntil rather than on fixed timings. The first test turns gateways off
 * until cash on delivery is locked, then follows Connect into the add-more-products sheet and
 * skips it. The second test adds the missing third product from that sheet. The third checks the
 * offer to turn cash and custom methods off once the shop is approved.
 */
package app.payments

import backend.top
import backend.left
import backend.SHOP_PHONE
import backend.tap
import backend.type
import backend.startApp
import backend.rowWith
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import api.ApiService
import app.bank.account.PaymentFragment
import app.payment2.DisableCodDialog
import backend.AppHostRule
import backend.screen
import backend.settle
import backend.settleUntil
import backend.texts
import com.garmevia.dralarix.R
import dralarix.addmore.AddMoreProductsDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The payment methods screen, from the Store menu. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodsJobTest {
    /**
     * The rule supplies the backend for each test; backend and shop are getters, so every read
     * goes through the current rule's backend.
     */
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend
    /**
     * The shop is looked up anew on every read, so assertions see the state left by the app's
     * latest calls.
     */
    private val shop get() = backend.payments.shopOf(SHOP_PHONE)

    // Dralarix Pay's card now reads its title and description above Connect, so the three methods' rows
    // need a taller screen to be laid out at once.
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun turnsMethodsOffKeepsOneAndChecksProductsBeforeDralarixPay() {
        // Seeding before startApp gives the list a Stripe gateway with live keys and one custom
        // method next to cash on delivery.
        val api = backend.paymentShop()
        runBlocking {
            api.createPayment(mapOf("payment_type" to "stripe", "fields" to mapOf("publishable_key" to "pk_live_1", "secret_key" to "sk_live_1"), "is_sandbox" to false))
            api.createCustomPayment(mapOf("title" to "Bank transfer", "instruction" to "Send it to account 123"))
        }
        // Only two products exist, fewer than three, which is what makes Connect open the
        // add-more-products sheet later.
        backend.products.addProduct("Ube cake", 120.0)
        backend.products.addProduct("Iced tea", 60.0)
        val activity = startApp()
        activity.openStoreRow { it.paymentMethods }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentMethodsFragment }
        val screen = activity.screen as PaymentMethodsFragment
        val list = screen.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.methods)
        // Waits for all three rows before any switch is looked up by its row's text.
        settleUntil({ "rows: ${texts(list)}" }) { listOf("Cash on delivery", "Stripe", "Bank transfer").all { it in texts(list) } }
        // A local function rather than a stored view, so each call finds the row again after the
        // list rebinds it following a toggle.
        fun switchOf(name: String) = list.rowWith(name).findViewById<CompoundButton>(R.id.status)

        tap(switchOf("Stripe"))
        // The wait checks the backend, not the switch, so it ends only once the change has reached
        // the server.
        settleUntil({ "stripe on: ${shop.methods.getValue("stripe").enabled}" }) { !shop.methods.getValue("stripe").enabled }
        // A fixed settle between the two taps lets the first toggle's work finish before the
        // second switch is tapped.
        settle(5)
        tap(switchOf("Bank transfer"))
        // Custom methods are kept apart from gateways: Bank transfer's state is the is_active flag
        // of the single customPayments entry, not an entry in methods.
        settleUntil({ "custom: ${shop.customPayments.values}" }) { shop.customPayments.values.single()["is_active"] == false }
        // Cash on delivery is the only method left: its switch is locked, so it can't be turned off.
        settleUntil({ "cod switch enabled: ${switchOf("Cash on delivery").isEnabled}, bank checked: ${switchOf("Bank transfer").isChecked}" }) { !switchOf("Cash on delivery").isEnabled && !switchOf("Bank transfer").isChecked }
        // A user's tap on the locked switch is refused.
        assertThrows(AssertionError::class.java) { tap(switchOf("Cash on delivery")) }
        settle(5)
        // After the refused tap and a settle, the backend still has cash on delivery on, so the
        // tap sent no change.
        assertEquals(true, shop.methods.getValue("cash_on_delivery").enabled)

        // Dralarix Pay: with fewer than three products the shop is asked to add more; skipping goes on to the bank account.
        settleUntil({ "rows: ${texts(list)}" }) { list.findViewById<android.view.View>(R.id.btn_connect) != null }
        // findViewById returns the first view with btn_connect anywhere in the list.
        tap(list.findViewById<android.view.View>(R.id.btn_connect))
        // A lambda rather than a value, so each call searches the screen's child fragments again;
        // it gives null until the sheet is added.
        val dialog = { screen.childFragmentManager.fragments.filterIsInstance<AddMoreProductsDialog>().firstOrNull() }
        settleUntil({ "dialogs: ${screen.childFragmentManager.fragments}" }) { dialog()?.view != null }
        // The sheet shows the products before Add product.
        org.junit.Assert.assertTrue("products above Add product", dialog()!!.requireView().run { top(findViewById(R.id.products)) < top(findViewById(R.id.add_product)) })
        // Two products without pictures: three slots, each a placeholder with a size, side by side.
        val slots = dialog()!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.products)
        settleUntil({ "slots: ${slots.childCount}" }) { slots.childCount == 3 }
        val images = (0 until 3).map { slots.getChildAt(it).findViewById<android.view.View>(R.id.image) }
        // Each image needs a nonzero size and the same top as the first, which keeps all three on
        // one row; the first image compared with itself always passes.
        assertEquals(listOf(true, true, true), images.map { it.width > 0 && it.height > 0 && top(it) == top(images[0]) })
        // Strictly rising left edges put the three slots in order from left to right.
        org.junit.Assert.assertTrue("side by side: ${images.map(::left)}", left(images[0]) < left(images[1]) && left(images[1]) < left(images[2]))
        tap(dialog()!!.requireView().findViewById<android.view.View>(R.id.skip_for_now))
        // Skipping goes straight to PaymentFragment with no product added.
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentFragment }
    }

    @Test
    fun productTypedInDralarixPaysPromptIsMadeAndTheConnectGoesOn() {
        // No methods are seeded here; only the products and a category matter.
        backend.paymentShop()
        backend.products.addProduct("Ube cake", 120.0)
        backend.products.addProduct("Iced tea", 60.0)
        // The category exists so that it can be picked in the category screen, after which the
        // editor's Save is awaited as enabled.
        backend.products.addCategory("Desserts")
        val activity = startApp()
        activity.openStoreRow { it.paymentMethods }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentMethodsFragment }
        val screen = activity.screen as PaymentMethodsFragment
        val list = screen.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.methods)
        settleUntil({ "rows: ${texts(list)}" }) { list.findViewById<android.view.View>(R.id.btn_connect) != null }
        tap(list.findViewById<android.view.View>(R.id.btn_connect))
        val prompt = { screen.childFragmentManager.fragments.filterIsInstance<AddMoreProductsDialog>().firstOrNull() }
        settleUntil({ "dialogs: ${screen.childFragmentManager.fragments}" }) { prompt()?.view != null }
        // The third product's title is typed in the prompt; the product's screen opens with it.
        tap(prompt()!!.requireView().findViewById<android.view.View>(R.id.add_product))
        // The isAdded filter skips a ProductAddDialog that is still listed but no longer attached.
        val add = { screen.childFragmentManager.fragments.filterIsInstance<app.catalog.viewmodel.ProductAddDialog>().firstOrNull { it.isAdded } }
        settleUntil({ "dialogs: ${screen.childFragmentManager.fragments}" }) { add()?.view != null }
        type(add()!!.binding.productName.editText!!, "Halo-halo")
        tap(add()!!.binding.next)
        // Next replaces the screen with the product editor, which must carry the typed title
        // (checked below).
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is app.productedit.ProductEditFragment }
        val editor = activity.screen as app.productedit.ProductEditFragment
        with(editor.binding) {
            assertEquals("Halo-halo", productName.editText!!.text.toString())
            type(productPrice.editText!!, "90")
            // Tapping the collection field opens the category picker as a full screen, which the
            // next wait relies on.
            tap(productCollection.editText!!)
        }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is app.categoryselect.CategorySelectFragment }
        with((activity.screen as app.categoryselect.CategorySelectFragment).binding) {
            tap(recyclerView.rowWith("Desserts"))
            tap(doneButton)
        }
        // Identity (===) checks that the same editor instance comes back, so the title and price
        // typed earlier are still in it.
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen === editor }
        // Save is awaited until it is enabled, since the chosen category is set only after the
        // picker closes.
        settleUntil({ "save: ${editor.binding.save.isEnabled}" }) { editor.binding.save.isEnabled }
        tap(editor.binding.save)
        // Saved, it is the shop's third product, and the connect goes on to the bank account.
        settleUntil({ "products: ${backend.products.products.values.map { it.title }}, shown: ${activity.screen}" }) {
            // Both must hold at once: three products (the two seeded plus the new one) and the
            // screen moved on to PaymentFragment.
            backend.products.products.size == 3 && activity.screen is PaymentFragment
        }
    }

    @Test
    fun approvedDralarixPayOffersToTurnCashAndCustomMethodsOff() {
        // Seeds one custom method, bank details and a toggle of the pay method, so cash and the
        // custom method are both still active when the offer comes.
        val api = backend.paymentShop()
        runBlocking {
            api.createCustomPayment(mapOf("title" to "Bank transfer", "instruction" to "Send it to account 123"))
            api.createBankDetails(mapOf("disbursement_bank" to 1, "bank_account_name" to "Ana Cruz", "bank_account_number" to "001234567"))
            api.togglePayment(mapOf("payment_type" to "dralarix_pay"))
        }
        // The approval is recorded on the backend before start, so the screen can receive it with
        // its load.
        backend.payments.reviewKyc(SHOP_PHONE, "APPROVED")
        val activity = startApp()
        activity.openStoreRow { it.paymentMethods }
        // The offer comes once the screen knows that Dralarix Pay is on (the connected card shows) when the
        // approved profile arrives: on this visit, or else on the next one.
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentMethodsFragment }
        // A var, because a second visit below replaces it with a fresh instance.
        var screen = activity.screen as PaymentMethodsFragment
        // Reads the current screen variable on each call, so after reassignment it searches the
        // new screen's fragments.
        val dialog = { screen.childFragmentManager.fragments.filterIsInstance<DisableCodDialog>().firstOrNull() }
        settleUntil({ "rows: ${texts(screen.requireView())}" }) { screen.requireView().findViewById<android.view.View>(R.id.visa) != null }
        // A fixed settle gives the profile time to arrive before the test decides whether the
        // offer came on this visit.
        settle(10)
        if (dialog() == null) {
            activity.onBackPressedDispatcher.onBackPressed()
            settleUntil({ "shown: ${activity.screen}" }) { activity.screen is app.home.MainFragment }
            activity.openStoreRow { it.paymentMethods }
            // Requires a different instance (!= screen), so the wait ends only once a new screen
            // has loaded afresh.
            settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentMethodsFragment && activity.screen != screen }
            screen = activity.screen as PaymentMethodsFragment
        }
        settleUntil({ "dialogs: ${screen.childFragmentManager.fragments}" }) { dialog()?.view != null }
        tap(dialog()!!.requireView().findViewById<android.view.View>(R.id.btn_confirm))
        settleUntil({ "cod: ${shop.methods.getValue("cash_on_delivery").enabled}, custom: ${shop.customPayments.values}" }) {
            // Confirming must turn off both cash on delivery and the single custom method on the
            // backend.
            !shop.methods.getValue("cash_on_delivery").enabled && shop.customPayments.values.single()["is_active"] == false
        }
        // `is DialogFragment` is false for null, so this passes whether the dialog was removed or
        // is still attached but hidden.
        assertFalse(dialog() is DialogFragment && dialog()!!.isVisible)
    }
}
