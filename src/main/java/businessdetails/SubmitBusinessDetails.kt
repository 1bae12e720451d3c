/*
 * Sends all four business-detail values to the payment repository in one keyed map. On success it
 * moves to the business-owner step and logs an event. On failure it posts the error message
 * through the view model.
 */
package businessdetails

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.di4.onFailure
import app.di4.onSuccess

class SubmitBusinessDetails(
    private val viewModel: BusinessDetailsViewModel,
    private val companyName: String,
    private val tradeName: String,
    private val businessEmail: String,
    private val address: String
) {
    suspend fun submit() {
        viewModel.startLoading()
        viewModel.repository.submitPaymentDetails(
            mapOf(
                "company_name" to companyName,
                "trade_name" to tradeName,
                "business_email" to businessEmail,
                "registered_business_mailing_address" to address
            )
        ).onSuccess {
            viewModel.navigator.navigateTo(viewModel.userRepository.store.payments.kyc.businessOwner)
            Analytics.trackEvent(AnalyticsEvent.SHOPBOXOPAY_KYC_BUSINESSDETAILS, emptyMap())
        }.onFailure {
            viewModel.postError(it.message)
        }
        // This runs after the success or failure branch has been handled, which closes the loading
        // state opened at the start.
        viewModel.stopLoading()
    }
}
