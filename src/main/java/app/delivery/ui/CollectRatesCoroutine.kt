/*
 * Fetches providers and merges all their rates. If no rate exists, it sets the view model state to
 * the cancel option and tracks an unsuccessful-delivery analytics event. A failed fetch has no
 * effect here.
 */
package app.delivery.ui

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.di4.onSuccess

class CollectRatesCoroutine(
    private val viewModel: PhoneLoginViewModel
) {
    suspend fun execute() {
        viewModel.repository.fetchProviders(false).onSuccess {
            val rates = it.flatMap { it.rates }
            if (rates.isEmpty()) {
                viewModel.state.value = ActionOption.Cancel.instance
                Analytics.track(AnalyticsEvent.shopboxodelivery_is_unsuccessful, emptyMap())
            }
        }
    }
}
