/*
 * Mirrors a boolean flow onto the home screen, toggling the onboarding card against the analytics
 * card and quick actions as each value arrives.
 */
package app.shop

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class CardVisibilityCollector(
    private val flow: Flow<Any?>,
    private val fragment: HomeFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null or non-Boolean value makes the cast below throw, which ends the collection.
        flow.collectLatest { value ->
            val showAnalytics = value as Boolean
            // Onboarding card is shown instead of the analytics card and quick actions
            fragment.binding.onboardingCard.visibility = if (!showAnalytics) View.VISIBLE else View.GONE
            fragment.binding.analyticsCard.visibility = if (showAnalytics) View.VISIBLE else View.GONE
            fragment.binding.quickActions.visibility = if (!showAnalytics) View.GONE else View.VISIBLE
        }
    }
}
