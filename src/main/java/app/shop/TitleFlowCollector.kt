/*
 * Sets the payment-methods onboarding item's title to each string the flow emits; collect suspends
 * until the flow ends.
 */
package app.shop

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class TitleFlowCollector(
    private val flow: Flow<String>,
    private val fragment: HomeFragment
) {

    suspend fun collect() {
        flow.collectLatest {
            fragment.binding.onboardingPaymentMethods.title = it
        }
    }
}
