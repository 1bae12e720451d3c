/*
 * Logs the reviews quick action, then loads product reviews in the view model's scope.
 */
package app.shop

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.Analytics
import kotlinx.coroutines.launch

class ReviewsAction(
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        Analytics.logEvent("page", "reviews", AnalyticsEvent.HOMEPAGE_QUICK_ACTIONS)
        val viewModel = fragment.viewModel
        // The load is cancelled if the view model is cleared.
        viewModel.viewModelScope.launch { ProductReviewLoader(viewModel).load() }
    }
}
