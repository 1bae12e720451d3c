package app.shop

import app.analytics.AnalyticsEvent
import app.analytics.Analytics

class DiscountsAction(
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        Analytics.logEvent("page", "discounts", AnalyticsEvent.HOMEPAGE_QUICK_ACTIONS)
        val viewModel = fragment.viewModel
        // The URL is read from settings on every tap, never cached here.
        viewModel.router.openUrl(viewModel.settings.config.links.discountsUrl)
    }
}
