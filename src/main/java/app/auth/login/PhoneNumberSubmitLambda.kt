/*
 * Handles phone number submission. It logs two events, prefixes the cleaned number with "+" and
 * the selected country's calling code, then calls loginAttempt with that number and the passed
 * string.
 */
package app.auth.login

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PhoneNumberSubmitLambda(private val screen: AuthLoginFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        val viewModel = screen.viewModel

        Analytics.logEvent(AnalyticsEvent.phone_added, emptyMap())

        val rawPhoneNumber = viewModel.phoneNumber.value
        // Removes every non-word character, so "(555) 12-34" becomes "5551234"; letters and
        // underscores stay.
        val normalizedPhoneNumber = Regex("[^\\w]").replace(rawPhoneNumber, "")

        val selectedCountry = viewModel.selectedCountry.value
        // With no country selected, the prefix is a bare "+".
        val callingCode = selectedCountry?.callingCode ?: ""
        val countryCode = "+$callingCode"

        val fullPhoneNumber = "$countryCode$normalizedPhoneNumber"

        Analytics.logEvent(AnalyticsEvent.PHONE_NUMBER_ADDED, emptyMap())

        viewModel.loginAttempt(fullPhoneNumber, it)
    }
}
