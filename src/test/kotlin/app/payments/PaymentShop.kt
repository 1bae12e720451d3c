package app.payments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import api.ApiService
import app.di5.StoreFragment
import app.home.MainFragment
import backend.BackendServer
import backend.screen
import backend.setUpShop
import backend.settleUntil
import backend.texts
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import org.robolectric.Robolectric

const val SHOP_PHONE = "+639171234567"

/**
 * A shop in the Philippines whose owner is logged in, with the payment features on (online
 * gateways, custom methods, Dralarix Pay, GCash verification); gives the owner's API.
 */
fun BackendServer.paymentShop(): ApiService {
    featureFlags += mapOf("key" to "PAYMENT_METHODS", "features" to listOf("DRALARIX_PAY", "ONLINE_PAYMENTS", "CUSTOM_PAYMENTS", "GCASH_KYC"),
        "countries" to emptyList<String>(), "industries" to emptyList<Int>())
    return setUpShop(fields = mapOf("country" to "PH"))
}

/** Starts the app with the launch intent and waits for the main screen; with [deepLink], opens that link instead. */
fun startApp(deepLink: String? = null): AppActivity {
    val intent = deepLink?.let { android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(it)) }
    val activity = Robolectric.buildActivity(AppActivity::class.java, intent).setup().get()
    if (deepLink == null) settleUntil({ "shown: ${activity.screen}" }, 100) { activity.screen is MainFragment }
    return activity
}

/** Taps the Store tab, then the row [row] of the Store menu. */
fun AppActivity.openStoreRow(row: (com.garmevia.dralarix.databinding.FragmentStoreBinding) -> View) {
    val main = screen as MainFragment
    main.requireView().findViewById<View>(R.id.tab_store).performClick()
    val store = { main.childFragmentManager.fragments.filterIsInstance<StoreFragment>().firstOrNull { it.isVisible } }
    settleUntil({ "store: ${main.childFragmentManager.fragments}" }) { store() != null && row(store()!!.binding).isShown }
    row(store()!!.binding).performClick()
}

/** The row of [list] that shows [text]. */
fun RecyclerView.rowWith(text: String): View = (0 until childCount).map { getChildAt(it) }.first { text in texts(it) }
