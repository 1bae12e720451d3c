package app.auth.login

import android.os.Bundle
import androidx.fragment.app.q0_2
import app.analytics.AnalyticsEvent
import com.garmevia.dralarix.data.model.Country
import app.analytics.Analytics

class CountrySelectionListener(private val screen: AuthLoginFragment) : q0_2 {

    override fun a(request: Bundle, result: String) {
        // Results without a Country under "country" are ignored.
        val country = request.get("country") as? Country
        if (country != null) {
            val viewModel = screen.viewModel
            val selectedLiveData = viewModel.selectedCountry

            selectedLiveData.value = country

            // Logged only after the selection is stored.
            Analytics.logEvent("country", country.name, AnalyticsEvent.country_code_selected)
        }
    }
}
