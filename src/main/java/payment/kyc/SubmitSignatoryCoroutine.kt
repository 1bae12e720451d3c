/*
 * Submits the owner's name, phone and business email as signatory details through the view model's
 * repository. Success records an analytics event and moves on, and failure posts the error
 * message.
 */
package payment.kyc

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.di4.onFailure
import app.di4.onSuccess

class SubmitSignatoryCoroutine(private val viewModel: KycOwnerViewModel) {

    suspend fun submit(){
        viewModel.startLoading()
        // When the owner details or their business email are missing, the email field is sent as
        // an empty string.
        val signatory = mapOf(
            Pair("authorized_signatory_complete_name", viewModel.fullName.value),
            Pair("authorized_signatory_mobile_number", viewModel.phone.value),
            Pair("authorized_signatory_email_address", viewModel.ownerDetails.value?.businessEmail ?: "")
        )
        val result = viewModel.repository.submitPaymentDetails(signatory)
        result.onSuccess {
            Analytics.track(AnalyticsEvent.SHOPBOXOPAY_KYC_BUSINESSOWNER, emptyMap())
            // The owner step is followed by the documents step.
            viewModel.navigator.navigate(viewModel.userRepository.store.payments.kyc.documents)


        }
        result.onFailure {
            viewModel.postError(it.message)
        }

        // Runs after both result handlers, so loading stops on success and on failure alike.
        viewModel.stopLoading()
    }

}
