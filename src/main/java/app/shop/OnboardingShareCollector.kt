/*
 * Collects a boolean flow that sets the onboarding share view's active state, and attaches a
 * debounced click listener each time the value is true.
 */
package app.shop

import app.base.setOnDebouncedClickListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class OnboardingShareCollector(
    private val flow: Flow<Boolean>,
    private val fragment: HomeFragment,
) {
    suspend fun collectShare() {
        flow.collectLatest { show ->
            fragment.binding.onboardingShare.setActive(show)
            // On false only the active state changes; nothing here removes a listener attached
            // earlier.
            if (show) {
                fragment.binding.onboardingShare.setOnDebouncedClickListener(RefreshScheduleAction(fragment))
            }
        }
    }
}
