/*
 * Keeps four editable business-detail fields for a payment verification step. Each field starts
 * from the repository's verification state, and the cached store fills in any blank value. A
 * single validity flag is combined from the four fields. If the stored profile is already complete
 * at construction, the view model moves straight on to the business-owner step. Other classes read
 * navigator and repository to submit the form and navigate.
 */
package businessdetails

import app.analytics.AnalyticsEvent
import app.base.AppViewModel
import app.delivery4.PaymentRepository
import app.delivery4.StoreRepository
import app.analytics.Analytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import navigation.Navigator

class BusinessDetailsViewModel(
    val navigator: Navigator,
    val repository: PaymentRepository,
    storeRepository: StoreRepository
) : AppViewModel() {

    /**
     * Each field flow reads this state through .value only once, when it is built. Later changes
     * to the verification state do not reseed the field flows.
     */
    val profile = repository.verificationState

    // A missing value stays empty; a blank one falls back to the cached store's value
    val companyNameFlow = MutableStateFlow(profile.value?.companyName?.let {
        if (it.isBlank()) storeRepository.getCachedStore()?.storeName.orEmpty() else it
    }.orEmpty())

    val tradeNameFlow = MutableStateFlow(profile.value?.tradeName?.let {
        if (it.isBlank()) storeRepository.getCachedStore()?.storeName.orEmpty() else it
    }.orEmpty())

    val businessEmailFlow = MutableStateFlow(profile.value?.businessEmail?.let {
        if (it.isBlank()) storeRepository.getCachedStore()?.contactEmail.orEmpty() else it
    }.orEmpty())

    val addressFlow = MutableStateFlow(profile.value?.registeredBusinessMailingAddress?.let {
        if (it.isBlank()) storeRepository.getCachedStore()?.address.orEmpty() else it
    }.orEmpty())

    /**
     * All four sources are state flows, so this flag emits as soon as it is collected and again
     * after every edit. For example, a company name of " " gives false, whatever the other fields
     * hold.
     */
    val combinedFlow =
        combine(companyNameFlow, tradeNameFlow, businessEmailFlow, addressFlow) {
            companyName, tradeName, businessEmail, address ->
           !companyName.isBlank() && !tradeName.isBlank() && android.util.Patterns.EMAIL_ADDRESS.matcher(businessEmail).matches() && !address.isBlank()
        }

    init {
        // Skip this step when every field is already filled in
        profile.value?.let {
            // The raw profile values are checked here, not the field flows. A field that is blank
            // in the profile and filled only from the cached store does not cause the step to be
            // skipped.
            if (it.companyName?.isNotBlank() == true && it.tradeName?.isNotBlank() == true && it.businessEmail?.isNotBlank() == true && it.registeredBusinessMailingAddress?.isNotBlank() == true) {
                navigator.navigateTo(userRepository.store.payments.kyc.businessOwner)
            }
        }
    }

    /**
     * The back event is logged with this screen's name before navigating back.
     */
    fun onBackPressed() {
        Analytics.trackEvent(
            "from_screen", "business_details",
            AnalyticsEvent.SHOPBOXOPAY_KYC_BACK
        )
        navigator.goBack()
    }
}
