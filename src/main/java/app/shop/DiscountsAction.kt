package app.shop

import app.analytics.AnalyticsEvent
import app.analytics.Analytics

class DiscountsAction(
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        Analytics.logEvent("page", "discounts", AnalyticsEvent.HOMEPAGE_QUICK_ACTIONS)
        val viewModel = fragment.viewModel
        // The screen is taken from the registry on every tap.
        viewModel.productRepository.navigateTo(viewModel.userRepository.settings.discounts.discountList)
    }
}
