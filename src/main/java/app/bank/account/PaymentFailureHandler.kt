/*
 * Logs the unsuccessful payment event to analytics without parameters and does not read the
 * AppException passed in.
 */
package app.bank.account

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.core.error.AppException

object PaymentFailureHandler : (AppException) -> Unit {

    override fun invoke(error: AppException) {

        Analytics.track(
            AnalyticsEvent.SHOPBOXOPAY_IS_UNSUCCESSFUL,
            emptyMap()
        )
    }
}
