/*
 * Holds the chosen KYC business type and, on creation, sends users who already entered business
 * details straight to that screen.
 */
package payment.kyc2

import app.analytics.AnalyticsEvent
import app.analytics.Analytics.track
import app.base.AppViewModel
import app.delivery4.PaymentRepository
import com.garmevia.dralarix.data.model.KYCProfile as KycProfile
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.Navigator

class KycTypeViewModel(
    val navigator: Navigator,
    val kycRepository: PaymentRepository
) : AppViewModel() {
    val kycData = kycRepository.verificationState
    /**
     * Starts from the stored verification type, or INDIVIDUAL when no verification state exists
     * yet.
     */
    val kycType = MutableStateFlow(kycData.value?.kycType ?: KycProfile.KycType.INDIVIDUAL)

    init {
        // Skip this step when business details were already filled in
        kycData.value?.let {
            // Any one of the four fields being non-blank is enough; all null or blank stays on
            // this screen.
            if(!it.companyName.isNullOrBlank() || !it.tradeName.isNullOrBlank()
                || !it.businessEmail.isNullOrBlank() || !it.registeredBusinessMailingAddress.isNullOrBlank()){
                navigator.navigate(userRepository.store.payments.kyc.businessDetails)
            }
        }
    }

    /**
     * Records the back event before exiting.
     */
    override fun clearData() {
        track(
            AnalyticsEvent.SHOPBOXOPAY_KYC_BACK,
            mapOf(
                "from_screen" to "business_type"
            )
        )
        productRepository.exit()
    }

    fun setKycType(kycType: KycProfile.KycType) {
        this.kycType.value = kycType
    }
}
