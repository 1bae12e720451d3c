/*
 * Receives a fragment result carrying a chosen Country. It stores the country in the login view
 * model's selectedCountry and logs a selection event.
 */
package app.auth.login

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.analytics.AnalyticsEvent
import com.garmevia.dralarix.data.model.Country
import app.analytics.Analytics

class CountrySelectionListener(private val screen: AuthLoginFragment) : FragmentResultListener {

    override fun onFragmentResult(result: String, request: Bundle) {
        // A missing or wrongly typed "country" entry yields null, and the result is then ignored.
        val country = request.get("country") as? Country
        if (country != null) {
            val viewModel = screen.viewModel
            val selectedLiveData = viewModel.selectedCountry

            selectedLiveData.value = country

            Analytics.logEvent("country", country.name, AnalyticsEvent.country_code_selected)
        }
    }
}
