/*
 * Holds the owner form's state, seeded once from the repository's verification profile, and works
 * out when it may be submitted. The fragment writes edits into fullName and phone and reads them
 * back; formValid combines the two. On construction it skips ahead to the documents step if the
 * profile already has a name, phone and email. Submitting is handed to SubmitSignatoryCoroutine.
 */
package payment.kyc

import android.telephony.PhoneNumberUtils
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.base.AppViewModel
import app.delivery4.PaymentRepository
import app.delivery4.StoreRepository
import com.garmevia.dralarix.data.model.KYCProfile as KycProfile
import app.analytics.Analytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import navigation.Navigator

class KycOwnerViewModel(
    val navigator: Navigator,
    val repository: PaymentRepository,
    storeRepository: StoreRepository
) : AppViewModel() {

    val ownerDetails: MutableStateFlow<KycProfile?> = repository.verificationState

    /**
     * The profile is read only once here, so later profile changes do not reach the field.
     */
    val fullName = MutableStateFlow(
        ownerDetails.value?.authorizedSignatoryCompleteName ?: ""
    )
    /**
     * A missing number gives an empty string; only a present but blank number falls back to the
     * cached store's phone.
     */
    val phone = MutableStateFlow(
        ownerDetails.value?.authorizedSignatoryMobileNumber?.let { number ->
            // A blank stored number falls back to the store's phone
            if (number.isBlank()) storeRepository.getCachedStore()?.phone.orEmpty() else number
        } ?: ""
    )

    /**
     * A name of only spaces is blank and fails; an empty phone fails isGlobalPhoneNumber, so Next
     * stays disabled.
     */
    val formValid = combine(fullName, phone) { fName, phone ->
        !fName.isBlank() && PhoneNumberUtils.isGlobalPhoneNumber(phone)
    }

    init {
        // Owner details already complete: go straight on to the documents step
        val details = ownerDetails.value
        // Email must be filled too, though this screen only edits name and phone.
        if (details != null &&
            !details.authorizedSignatoryCompleteName.isNullOrBlank() &&
            !details.authorizedSignatoryMobileNumber.isNullOrBlank() &&
            !details.authorizedSignatoryEmailAddress.isNullOrBlank()
        ) {
            navigator.navigate(userRepository.store.payments.kyc.documents)
        }
    }

    fun launchSubmitSignatory() {
        viewModelScope.launch {
            // The coroutine is cancelled with viewModelScope when the view model is cleared.
            SubmitSignatoryCoroutine(this@KycOwnerViewModel).submit()
        }
    }

    override fun clearData() {
        Analytics.logEvent("from_screen", "business_order", AnalyticsEvent.SHOPBOXOPAY_KYC_BACK)
        navigator.navigateBack()
    }
}
