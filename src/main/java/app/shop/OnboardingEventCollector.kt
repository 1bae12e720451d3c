/*
 * Sends two onboarding-completed analytics events the first time the upstream flow reports true,
 * and sends nothing for false values. run suspends for as long as the upstream flow is being
 * collected.
 */
package app.shop

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.core.resource.ShopPreferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnboardingEventCollector(
    private val flow: Flow<Boolean>,
    private val viewModel: ShopViewModel
) {
    suspend fun run() {
        val arg = object : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                if (value) {
                    // A stored flag guards the events; it defaults to false, so the first true
                    // value sends them.
                    val hasSent = viewModel.prefsManager.preferences.getBoolean("is_onboarding_event_sent", false)
                    if (!hasSent) {
                        Analytics.track(AnalyticsEvent.MERCHANT_ONBOARDING_COMPLETED, emptyMap())
                        Analytics.track(AnalyticsEvent.seller_onboarding_success, emptyMap())
                        // The flag is written after tracking, so any later true value finds
                        // hasSent set and sends nothing.
                        viewModel.prefsManager.preferences.edit().putBoolean("is_onboarding_event_sent", true).commit()
                    }
                }
            }
        }
        flow.collect(arg)
    }
}
