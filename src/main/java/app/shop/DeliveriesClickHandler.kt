/*
 * Records a deliveries quick-action tap in analytics, then has the fragment's view model set up
 * delivery methods.
 */
package app.shop

import app.analytics.Analytics
import app.analytics.AnalyticsEvent

class DeliveriesClickHandler(
    private val fragment: HomeFragment
) : () -> Unit {

    override fun invoke() {
        Analytics.trackEvent(
            category = "page",
            label = "deliveries",
            event = AnalyticsEvent.HOMEPAGE_QUICK_ACTIONS,
        )
        fragment.viewModel.setupDeliveryMethods()
    }
}
