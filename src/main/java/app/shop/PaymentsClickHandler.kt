package app.shop

import app.analytics.Analytics
import app.analytics.AnalyticsEvent

class PaymentsClickHandler(
    private val fragment: HomeFragment
) : () -> Unit {

    override fun invoke() {
        // Logged before navigating, so the tap is recorded even if openLink throws.
        Analytics.trackEvent(
            category = "page",
            label = "payments",
            event = AnalyticsEvent.HOMEPAGE_QUICK_ACTIONS,
        )
        // Config is read on each tap, so later link changes take effect.
        val viewModel = fragment.viewModel
        viewModel.navigator.openLink(viewModel.config.links.payments.url)
    }
}
