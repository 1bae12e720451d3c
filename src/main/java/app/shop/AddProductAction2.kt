/*
 * Logs a quick-action analytics event, then has the home fragment start adding a product.
 */
package app.shop

import app.analytics.AnalyticsEvent
import app.analytics.Analytics

class AddProductAction2(
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        Analytics.logEvent("page", "add_product", AnalyticsEvent.HOMEPAGE_QUICK_ACTIONS)
        fragment.addProduct()
    }
}
