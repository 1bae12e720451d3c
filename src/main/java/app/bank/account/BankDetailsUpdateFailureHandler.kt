/*
 * Records the failed bank-details update in analytics with no parameters and does not read the
 * error.
 */
package app.bank.account

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.core.error.AppException

object BankDetailsUpdateFailureHandler : (AppException) -> Unit {

    override fun invoke(error: AppException) {

        Analytics.track(
            AnalyticsEvent.SHOPBOXOPAY_BANKDETAILS_UPDATED_UNSUCCESSFULLY,
            emptyMap()
        )
    }
}
