/*
 * Drives the online gateway flow under Robolectric through several screens: the methods list, the
 * gateway picker, the key form, the webhook screen and the gateway's own page. Each step is
 * checked against the shop record the test backend keeps. Page wraps the views of one gateway page
 * and is built again through binding() whenever a fresh view is needed. confirmLatestDialog
 * accepts the most recent alert, assertReadsInOrder checks vertical order by top positions, and
 * the RecyclerView.type extension fills key fields by position. One test adds Stripe end to end
 * and toggles it, one follows a gateway page's link and delete, and one saves sandbox keys.
 */
package app.payments

import backend.SHOP_PHONE
import backend.tap
import backend.type
import backend.tapMenu
import backend.startApp
import backend.rowWith
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.PaymentKeysFragment
import app.payment.config.PaymentMethodFragment
import app.payments2.PaymentProvidersFragment
import backend.AppHostRule
import backend.screen
import backend.settle
import backend.settleUntil
import backend.texts
import backend.top
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import me.PaymentWebhookFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pelviren.PelviRenFragment

/** A gateway is picked, its live keys, webhook and page. */
@RunWith(RobolectricTestRunner::class)
class PaymentProvidersJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend
    /**
     * The shop is looked up anew on every read, so each assertion sees the backend's latest state.
     */
    private val shop get() = backend.payments.shopOf(SHOP_PHONE)

    /**
     * Gathers text from the whole window, so errors shown outside the current fragment's view are
     * included.
     */
    private fun AppActivity.texts() = texts(window.decorView)

    /** The views of a gateway's page that the user taps and reads. */
    private class Page(view: View) {
        // Each field is looked up once, when the Page is built; a missing id fails construction,
        // because a null from findViewById cannot be stored in these non-null properties.
        val statusSwitch: CompoundButton = view.findViewById(R.id.status_switch)
        val statusText: TextView = view.findViewById(R.id.status)
        val keysRecyclerView: RecyclerView = view.findViewById(R.id.keysRV)
        // The sandbox views belong to the test-key section of the page; the third test waits for
        // sandboxCard to be shown before tapping it.
        val sandboxKeysRecyclerView: RecyclerView = view.findViewById(R.id.sandbox_keysRV)
        val sandboxCard: View = view.findViewById(R.id.sandbox_card)
        val sandboxInfo: View = view.findViewById(R.id.sandbox_info)
        val sandboxSwitch: CompoundButton = view.findViewById(R.id.sandbox_switch)
        val tvDescription: TextView = view.findViewById(R.id.tv_description)
        val toolbar: androidx.appcompat.widget.Toolbar = view.findViewById(R.id.toolbar)
    }

    /**
     * A new Page on every call, built from requireView, which throws if the fragment has no view.
     */
    private fun PaymentMethodFragment.binding() = Page(requireView())

    /**
     * Taps the positive button of the most recent alert dialog; callers settle first so that the
     * dialog has been shown.
     */
    private fun confirmLatestDialog() =
        tap((org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE))

    /** The screen reads in the order of use: each of [ids] stands below the one before. */
    private fun View.assertReadsInOrder(vararg ids: Int) = ids.map { top(findViewById(it)) }.let { assertEquals(it.sorted().distinct(), it) }

    /** Types [values] into the key fields of [list], in order. */
    private fun RecyclerView.type(vararg values: String) = values.forEachIndexed { i, value ->
        type((getChildAt(i) as TextInputLayout).editText!!, value)
    }

    @Test
    fun stripeIsAddedWithItsKeysAndWebhookThenTurnedOffAndOn() {
        backend.paymentShop()
        val activity = startApp()
        activity.openStoreRow { it.paymentMethods }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentMethodsFragment }
        // The non-null assertion fails at once if no screen is current.
        val methods = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.methods)
        settleUntil({ "rows: ${texts(methods)}" }) { "Add payment method" in texts(methods) }
        tap(methods.rowWith("Add payment method"))

        // Job 73: the gateways whose keys are missing, and the custom method.
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentProvidersFragment }
        val providers = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.providers)
        // The cards run past the screen's foot: they are read as the user scrolls down the list, then back up.
        val seen = mutableSetOf<String>()
        // Each pass records the visible card texts and scrolls 100 px down; because settleUntil
        // repeats the block, the list is walked until all five names have been seen.
        settleUntil({ "cards: $seen" }) { seen += texts(providers); providers.scrollBy(0, 100); seen.containsAll(listOf("Stripe", "Razorpay", "PayMongo", "Maya", "Custom payment")) }
        // Cash on delivery and the pay method must not be offered as gateways to add.
        assertTrue(seen.none { it == "Cash on delivery" || it == "Dralarix Pay" })
        // Back to the top, so the Stripe row is laid out again before rowWith looks for it.
        providers.scrollToPosition(0)
        // Taps the card's button, not the row itself.
        tap(providers.rowWith("Stripe").findViewById<View>(R.id.button))

        // Job 75: an empty key is refused on the screen; both keys go to the server.
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentKeysFragment }
        val fields = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        settleUntil({ "fields: ${texts(fields)}" }) { fields.childCount == 2 }
        // Exactly two fields, with their hints in this order.
        assertEquals(listOf("Publishable Key", "Secret Key"), (0 until 2).map { (fields.getChildAt(it) as TextInputLayout).hint.toString() })
        // assertReadsInOrder compares the tops with their sorted, distinct copy, so equal tops
        // fail too: tops 10, 40, 40 give 10, 40, which differs.
        activity.screen!!.requireView().assertReadsInOrder(R.id.instructions_title, R.id.instructions, R.id.recycler_view, R.id.next)
        // The fields are filled by child index: one value fills only the first field, leaving
        // Secret Key empty.
        fields.type("pk_live_51")
        tap(activity.screen!!.requireView().findViewById<View>(R.id.next))
        settleUntil({ "texts: ${activity.texts()}" }) { "All fields are required" in activity.texts() }
        // The live keys are still empty, so the refused form sent nothing.
        assertTrue(shop.methods.getValue("stripe").live.isEmpty())
        // The first field is typed again and the second is filled.
        fields.type("pk_live_51", "sk_live_52")
        tap(activity.screen!!.requireView().findViewById<View>(R.id.next))

        // Job 77: the webhook URL to give Stripe, copied to the clipboard.
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentWebhookFragment }
        // Both keys are stored as Stripe's live keys.
        assertEquals(mapOf("publishable_key" to "pk_live_51", "secret_key" to "sk_live_52"), shop.methods.getValue("stripe").live)
        val webhook = activity.screen!!.requireView().findViewById<TextInputLayout>(R.id.webhook)
        // The expected URL is built from the backend's base URL, and the field must match it
        // exactly.
        val url = "${backend.baseUrl}api/v1.1/payments/webhooks/stripe/corner-shop/"
        assertEquals(url, webhook.editText!!.text.toString())
        activity.screen!!.requireView().assertReadsInOrder(R.id.instructions_title, R.id.instructions, R.id.webhook, R.id.done)
        // The TextInputLayout's end icon is the copy action; the clipboard's first item must then
        // equal the URL.
        tap(webhook.findViewById<View>(com.google.android.material.R.id.text_input_end_icon))
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text.toString())
        tap(activity.screen!!.requireView().findViewById<View>(R.id.done))

        // Job 74: Stripe's page; it is on, and can be turned off and on again.
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentMethodFragment }
        val page = (activity.screen as PaymentMethodFragment).binding()
        // Waits until the page lists the secret key and the switch is on, which shows the saved
        // keys were loaded.
        settleUntil({ "keys: ${texts(page.keysRecyclerView)}" }) { "sk_live_52" in texts(page.keysRecyclerView) && page.statusSwitch.isChecked }
        tap(page.statusSwitch)
        settleUntil({ "stripe: ${shop.methods.getValue("stripe").enabled}" }) { !shop.methods.getValue("stripe").enabled }
        // Rebuilds Page from the current screen on each call, so the checks after a toggle never
        // read views held from the first binding.
        val now = { (activity.screen as PaymentMethodFragment).binding() }
        // The status text must read Disabled while the switch is unchecked.
        settleUntil({ "status: ${now().statusText.text}" }) { now().statusText.text.toString() == "Disabled" && !now().statusSwitch.isChecked }
        tap(now().statusSwitch)
        // The second tap must turn Stripe back on in the backend.
        settleUntil({ "stripe: ${shop.methods.getValue("stripe").enabled}" }) { shop.methods.getValue("stripe").enabled }
    }

    @Test
    fun mayaPageLinksToItsDashboardAndIsDeleted() {
        // Seeds the gateway with live keys; cash on delivery is still on at this point.
        val api = backend.paymentShop()
        runBlocking {
            api.createPayment(mapOf("payment_type" to "pay_maya", "fields" to mapOf("public_key" to "pk-1", "secret_key" to "sk-1"), "is_sandbox" to false))
        }
        val activity = startApp()
        activity.openStoreRow { it.paymentMethods }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentMethodsFragment }
        val methods = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.methods)
        settleUntil({ "rows: ${texts(methods)}" }) { "Maya" in texts(methods) }
        tap(methods.rowWith("Maya"))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentMethodFragment }
        val page = (activity.screen as PaymentMethodFragment).binding()
        // The description is awaited until it names the dashboard, so its link span exists before
        // it is read.
        settleUntil({ "description: ${page.tvDescription.text}" }) { page.tvDescription.text.contains("Maya Business Manager") }
        // The dashboard link opens the browser.
        (page.tvDescription.text as Spanned).getSpans(0, page.tvDescription.text.length, URLSpan::class.java).single().onClick(page.tvDescription)
        // The span's click starts a view intent, which the shadow records; nextStartedActivity
        // returns it.
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://manager.paymaya.com", browser.dataString)

        // Deleting Maya, the only method left on with cash on delivery turned off, is refused; with cash on delivery on, it goes.
        runBlocking { api.togglePayment(mapOf("payment_type" to "cash_on_delivery")) }
        tapMenu(page.toolbar, R.id.delete)
        // The settle lets the confirmation alert appear before it is accepted.
        settle(3)
        confirmLatestDialog()
        settleUntil({ "texts: ${activity.texts()}" }) { "One payment method must stay available to buyers." in activity.texts() }
        // The live keys are still present, so the refused delete changed nothing.
        assertTrue(shop.methods.getValue("pay_maya").hasLiveKeys)
        // A second flip turns cash on delivery back on, so this time the delete is allowed.
        runBlocking { api.togglePayment(mapOf("payment_type" to "cash_on_delivery")) }
        tapMenu(page.toolbar, R.id.delete)
        settle(3)
        confirmLatestDialog()
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentMethodsFragment }
        // Deleting clears the live keys and returns to the methods list.
        assertTrue(shop.methods.getValue("pay_maya").live.isEmpty())
        val after = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.methods)
        // Waits until the list is rebuilt without the deleted gateway.
        settleUntil({ "rows: ${texts(after)}" }) { "Cash on delivery" in texts(after) && "Maya" !in texts(after) }
    }

    @Test
    fun mayaTestKeysAreSavedFromItsPage() {
        val api = backend.paymentShop()
        runBlocking {
            // Only live keys are seeded; the sandbox keys start out empty.
            api.createPayment(mapOf("payment_type" to "pay_maya", "fields" to mapOf("public_key" to "pk-1", "secret_key" to "sk-1"), "is_sandbox" to false))
        }
        val activity = startApp()
        activity.openStoreRow { it.paymentMethods }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentMethodsFragment }
        val methods = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.methods)
        settleUntil({ "rows: ${texts(methods)}" }) { "Maya" in texts(methods) }
        tap(methods.rowWith("Maya"))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentMethodFragment }
        val page = (activity.screen as PaymentMethodFragment).binding()
        // isShown is true only when the card and all its parents are visible, so the wait covers
        // the page finishing its load.
        settleUntil({ "sandbox card shown: ${page.sandboxCard.isShown}" }) { page.sandboxCard.isShown }
        // Tapping the card opens the sandbox key form.
        tap(page.sandboxCard)

        // Job 76: Maya's sandbox keys; an empty key is refused on the screen, then both go to the server as sandbox keys.
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PelviRenFragment }
        val view = activity.screen!!.requireView()
        val fields = view.findViewById<RecyclerView>(R.id.recycler_view)
        settleUntil({ "fields: ${texts(fields)}" }) { fields.childCount == 2 }
        assertEquals(listOf("Public Key", "Secret Key"), (0 until 2).map { (fields.getChildAt(it) as TextInputLayout).hint.toString() })
        // This form ends in Done rather than Next.
        view.assertReadsInOrder(R.id.instructions_title, R.id.instructions, R.id.recycler_view, R.id.done)
        fields.type("pk-test-1")
        tap(view.findViewById<View>(R.id.done))
        settleUntil({ "texts: ${activity.texts()}" }) { "All fields are required" in activity.texts() }
        // The sandbox keys are still empty, so the refused form sent nothing.
        assertTrue(shop.methods.getValue("pay_maya").sandbox.isEmpty())
        // A pause before retyping.
        settle(10)
        fields.type("pk-test-1", "sk-test-2")
        tap(view.findViewById<View>(R.id.done))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentMethodFragment }
        // The new keys are stored as sandbox keys.
        assertEquals(mapOf("public_key" to "pk-test-1", "secret_key" to "sk-test-2"), shop.methods.getValue("pay_maya").sandbox)
        // The live keys must be unchanged by saving the sandbox keys.
        assertEquals(mapOf("public_key" to "pk-1", "secret_key" to "sk-1"), shop.methods.getValue("pay_maya").live)
    }
}
