/*
 * Collects nullable onboarding steps, each an account type paired with a string, and passes every
 * one to an OnboardingStepEmitter that shares the view model and fragment.
 */
package app.shop

import app.tour.DeliveryFormFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class OnboardingStepCollector(
    private val stepFlow: Flow<Pair<DeliveryFormFragment.AccountType, String>?>,
    private val viewModel: ShopViewModel,
    private val fragment: HomeFragment
) {
    suspend fun collect() {
        stepFlow.collectLatest(OnboardingStepEmitter(viewModel, fragment)::emit)
    }
}
