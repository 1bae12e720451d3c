/*
 * Shows each Boolean from the flow as the done state of the payment-methods onboarding item,
 * reading the binding on every value.
 */
package app.shop

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class DoneFlowCollector(
    private val flow: Flow<Boolean>,
    private val owner: HomeFragment
) {
    suspend fun collect() {
        flow.collectLatest { owner.binding.onboardingPaymentMethods.setDone(it) }
    }
}
