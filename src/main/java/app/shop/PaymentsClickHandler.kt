package app.shop

import app.analytics.Analytics
import app.analytics.AnalyticsEvent

class PaymentsClickHandler(
    private val fragment: HomeFragment
) : () -> Unit {

    override fun invoke() {
        // Logged before navigating, so the tap is recorded even if navigation throws.
        Analytics.trackEvent(
            category = "page",
            label = "payments",
            event = AnalyticsEvent.HOMEPAGE_QUICK_ACTIONS,
        )
        // The screen is taken from the registry on each tap.
        val viewModel = fragment.viewModel
        viewModel.productRepository.navigateTo(viewModel.userRepository.store.payments.paymentMethods)
    }
}
