/*
 * Callback that reports the first onboarding step, AccountType.onboarding, to the fragment's view
 * model when invoked.
 */
package app.shop

import app.tour.DeliveryFormFragment

class OpenOnboardingAction(
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onOnboardingAction(DeliveryFormFragment.AccountType.onboarding)
    }
}
