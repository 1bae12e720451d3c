/*
 * Drives the account screen's connected-via label from a flow of provider identifiers. collect
 * creates one ConnectedProviderUpdater and hands it every value through collectLatest, so a newer
 * value cancels the handling of an older one still in progress. The updater reads fragment.binding
 * on each emission, so collection must run only while that binding exists.
 */
package app.account2

import android.view.View
import app.base.ViewUtils
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.AuthProviders
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

/**
 * Coroutine emitter, that setups text and icon to TextView according to the passed string parameter.
 */
class ConnectedProviderCollector(
    private val flow: Flow<Any>,
    private val fragment: AccountInfoFragment
) {
    suspend fun collect() {
        val updater = ConnectedProviderUpdater(fragment)
        flow.collectLatest { updater.emit(it) }
    }

    class ConnectedProviderUpdater(private val fragment: AccountInfoFragment) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Unchecked cast: a value that is not a String throws ClassCastException; after it,
            // value is smart-cast to String for the when branches.
            value as String
            val textView = fragment.binding.tvConnectedVia
            // Made visible first so each known provider leaves it shown; the else branch hides it
            // again for any id that matches none of the three constants.
            textView.visibility = View.VISIBLE
            when (value) {
                AuthProviders.PROVIDER_GOOGLE -> {
                    fragment.binding.tvConnectedVia.text = fragment.getString(R.string.connected_via_google)
                    ViewUtils.setDrawables(fragment.binding.tvConnectedVia,
                        R.drawable.login_google_logo, 0, 14)
                }
                AuthProviders.PROVIDER_FACEBOOK -> {
                    fragment.binding.tvConnectedVia.text = fragment.getString(R.string.connected_via_facebook)
                    ViewUtils.setDrawables(fragment.binding.tvConnectedVia,
                        R.drawable.login_facebook_logo, 0, 14)
                }
                AuthProviders.PROVIDER_APPLE -> {
                    fragment.binding.tvConnectedVia.text = fragment.getString(R.string.connected_via_apple)
                    ViewUtils.setDrawables(fragment.binding.tvConnectedVia,
                        R.drawable.login_apple_logo, 0, 14)
                }
                else -> fragment.binding.tvConnectedVia.visibility = View.GONE
            }
        }
    }
}
