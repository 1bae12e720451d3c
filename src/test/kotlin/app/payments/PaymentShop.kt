package app.payments

import android.view.View
import backend.tap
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

/**
 * A shop in the Philippines whose owner is logged in, with the payment features on (online
 * gateways, custom methods, Dralarix Pay, GCash verification); gives the owner's API.
 */
fun BackendServer.paymentShop(): ApiService {
    featureFlags += mapOf("key" to "PAYMENT_METHODS", "features" to listOf("DRALARIX_PAY", "ONLINE_PAYMENTS", "CUSTOM_PAYMENTS", "GCASH_KYC"),
        "countries" to emptyList<String>(), "industries" to emptyList<Int>())
    return setUpShop(fields = mapOf("country" to "PH"))
}

/** Taps the Store tab, then the row [row] of the Store menu. */
fun AppActivity.openStoreRow(row: (com.garmevia.dralarix.databinding.FragmentStoreBinding) -> View) {
    val main = screen as MainFragment
    tap(main.requireView().findViewById<View>(R.id.tab_store))
    val store = { main.childFragmentManager.fragments.filterIsInstance<StoreFragment>().firstOrNull { it.isVisible } }
    settleUntil({ "store: ${main.childFragmentManager.fragments}" }) { store() != null && row(store()!!.binding).isShown }
    tap(row(store()!!.binding))
}

