/*
 * Logs a delivery method page view with the name as a parameter, then fills the title input with
 * that name.
 */
package app.delivery2

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.ViewUtils

class TitleChangeHandler(
    private val fragment: DeliveryFormFragment,
) : (String?) -> Unit {

    override fun invoke(name: String?) {
        // A null name throws here, before any tracking happens.
        val deliveryName = name!!
        Analytics.track(
            event = AnalyticsEvent.seller_delivery_method_page_view,
            params = mapOf("delivery_name" to deliveryName)
        )
        ViewUtils.setInputText(fragment.binding.title, deliveryName)
    }
}
