package payment.kyc

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.di4.onFailure
import app.di4.onSuccess
import vs.q_2

class SubmitSignatoryCoroutine(private val viewModel: KycOwnerViewModel) {

    /**
     * Loading is stopped after both outcomes, since neither callback returns early.
     */
    suspend fun submit(){
        viewModel.startLoading()
        val signatory = mapOf(
            Pair("authorized_signatory_complete_name", viewModel.fullName.value),
            Pair("authorized_signatory_mobile_number", viewModel.phone.value),
            Pair("authorized_signatory_email_address", viewModel.ownerDetails.value?.businessEmail ?: "")
        )
        val result = viewModel.repository.submitSignatory(signatory)
        result.onSuccess {
            Analytics.track(AnalyticsEvent.SHOPBOXOPAY_KYC_BUSINESSOWNER, q_2.a)
            // The next screen comes from the current user's KYC record.
            viewModel.navigator.navigate(viewModel.getUserRepository().currentUser.account.kyc.nextRoute)


        }
        result.onFailure {
            viewModel.postError(it.message)
        }

        viewModel.stopLoading()
    }

}
