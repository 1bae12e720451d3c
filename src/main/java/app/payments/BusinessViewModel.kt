package app.payments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.AppViewModel
import app.cart.OnboardingRepository
import app.cart.TableStatusRepository
import app.common.logAnalyticsProperty
import app.delivery4.PaymentRepository
import app.delivery4.ShopRepository
import app.delivery4.StoreRepository
import app.di4.Event
import app.di4.Outcome
import app.di4.hasData
import app.di4.onFailure
import app.di4.onSuccess
import app.fragment.factory.DeepLinkHandler
import app.fragment.factory.IntercomLauncher
import app.core.resource.ShopPreferences
import app.orders3.PaymentAvailabilityManager
import app.paging.ProductRepository
import app.payment.PaymentProvider
import app.tour.PaymentMethodTour
import com.garmevia.dralarix.data.model.CatalogKeys as FeatureFlags
import com.garmevia.dralarix.data.model.KYCProfile as KycProfile
import com.garmevia.dralarix.data.model.Product
import com.google.gson.internal.x_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class BusinessViewModel(
    private val paymentRepository: PaymentRepository,
    private val storeRepository: StoreRepository,
    private val preferences: ShopPreferences,
    shopRepository: ShopRepository,
    private val paymentMethodTour: PaymentMethodTour,
    private val intercom: IntercomLauncher,
    deepLinkHandler: DeepLinkHandler,
) : AppViewModel() {

    val paymentSession: PaymentAvailabilityManager by x_2.a(PaymentAvailabilityManager::class.java)
    private val fnbService: TableStatusRepository by x_2.a(TableStatusRepository::class.java)
    private val onboarding: OnboardingRepository by x_2.a(OnboardingRepository::class.java)
    private val walletService: ProductRepository by x_2.a(ProductRepository::class.java)
    private val paymentMethodsFlow: ViewModelToUiEscapePods = ViewModelToUiEscapePods(paymentRepository.paymentMethodsFlow)
    private val filtered = shopRepository.featuresEnabledFlow(
        FeatureFlags.PAYMENT_METHODS,
        FeatureFlags.FEAT_GCASH_KYC
    )
    private val creditCardsEnabledFlow: Flow<Boolean> = FeatureFlags.isEnabledFlow(FeatureFlags.CREDIT_CARDS)
    private val hasPaymentMethodsFlow: HasPaymentMethodsFlow = HasPaymentMethodsFlow(paymentRepository.uiPaymentsFlow)
    var isSubmittingCards: Boolean = false
    private val kycStatusFlow: StateFlow<Pair<Boolean, Boolean>> = paymentSession.enabledFlow
    private val gcashKycClosed: MutableStateFlow<Boolean> =
        MutableStateFlow(preferences.preferences.getBoolean("is_gcash_kyc_closed", false))
    private val kycState: Flow<KycProfile?> = paymentRepository.verificationState
    private val gcashPromptFlow = combine(
        kycStatusFlow,
        kycState,
        filtered,
        creditCardsEnabledFlow,
        gcashKycClosed
    ) { payments, kyc, gcashEnabled, creditEnabled, closed ->
        val (enabled, canCheckCredit) = payments
        // Any status other than FAILED, including a null profile, clears the closed flag both on
        // disk and in memory, so a closed prompt stays hidden only while the status remains
        // FAILED. The StateFlow ignores an equal value, so writing false here does not re-run this
        // combine endlessly.
        if (kyc?.status != KycProfile.KycStatus.FAILED) {
            preferences.preferences.edit().putBoolean("is_gcash_kyc_closed", false).commit()
            gcashKycClosed.value = false
        }
        if (gcashEnabled && canCheckCredit && enabled && kyc != null && kyc.status != KycProfile.KycStatus.APPROVED) {
            // A FAILED profile is still offered until the user has closed it. Every other
            // unapproved status is always offered.
            if (kyc.status != KycProfile.KycStatus.FAILED || !closed) {
                kyc
            } else {
                null
            }
        } else if (creditEnabled && gcashEnabled && kyc != null && kyc.shouldSubmitCreditCard()) {
            if (!preferences.preferences.getBoolean("is_card_confirmation_dialog_shown", false)) {
                kyc
            } else {
                null
            }
        } else {
            null
        }
    }
    /**
     * Starts as false until kycState emits. A null profile also maps to false.
     */
    private val kycApprovedFlow: StateFlow<Boolean> = toStateFlow(KycApprovedFlow(kycState), false)
    private val cardsApprovedFlow: StateFlow<Boolean> = toStateFlow(CardsApprovedFlow(kycState), false)
    private val deepLinkEvents: StateFlow<Event<Boolean>> = deepLinkHandler.pending.stateFlow
    private val kycDialogFlow = combine(deepLinkEvents, gcashPromptFlow) { event, kyc ->
        val shown = preferences.preferences.getBoolean("is_gcash_kyc_dialog_shown", false)
        val can = !event.handled
        // Once shown, the dialog only comes back through an unhandled deep link event
        val show = !shown || (can && event.data)
        // The dialog is only ever shown for INCOMPLETE profiles, whatever the deep link says.
        val canShow = kyc?.status == KycProfile.KycStatus.INCOMPLETE && show
        // Persisting the flag and marking the event handled together means neither a restart nor
        // the same deep link event can reopen the dialog.
        if (canShow) {
            preferences.preferences.edit()
                .putBoolean("is_gcash_kyc_dialog_shown", true)
                .commit()
            event.markHandled()
        }
        canShow
    }
    private val codDialogFlow: Flow<Boolean> = CodDialogFlow(kycState, this)
    /**
     * This only reads the card confirmation flag and never sets it. It stays true on each emission
     * until something else stores the flag.
     */
    private val cardConfirmationFlow: StateFlow<Boolean> = toStateFlow(combine(
        creditCardsEnabledFlow,
        kycState
    ) { enabled, kyc ->
        enabled && kyc != null && kyc.shouldSubmitCreditCard() && !preferences.preferences.getBoolean(
            "is_card_confirmation_dialog_shown",
            false
        )
    }, false)
    private val imageCardsLiveData: MutableLiveData<Event<List<Product?>>> = MutableLiveData()
    private val eventFlow = paymentRepository.checkoutFlow
    private val navigationLiveData: MutableLiveData<Event<String>> = MutableLiveData()
    private val routeState = paymentMethodTour.state

    init {
        // Payment availability is refreshed once, when the view model is created.
        viewModelScope.launch(Dispatchers.b) {
            paymentSession.refresh()
        }
    }

    fun onAccessPayoutsClicked() {
        Analytics.logEvent(
            AnalyticsEvent.SHOPBOXOPAY_ACCESS_PAYMENTS_PAYOUTS,
            emptyMap()
        )
        productRepository.navigate(getUserRepository().getConfig().links.payoutsRoute)
    }

    fun openDeepLink(deepLink: String) {
        viewModelScope.launch {
            // Fewer than three products stops the connect flow here, and the image cards are
            // posted instead.
            if (filterImageCards(true)) {
                handleConnectClick()
            }
        }
    }

    private suspend fun handleConnectClick() {
        // With a country already selected, the payment method is re-fetched. Otherwise the user is
        // sent to the connect route.
        if (paymentSession.selectedCountry != null) {
            checkGcashKyc()
        } else {
            Analytics.logEvent(
                AnalyticsEvent.SHOPBOXOPAY_CONNECT_START,
                mapOf(Pair("from_screen", "payments"))
            )
            productRepository.navigate(getUserRepository().getConfig().links.connectRoute)
        }
    }

    suspend fun refreshFnbStatus() {
        // Without a cached store nothing is refreshed. Only FnB stores refresh table status and
        // onboarding.
        val store = storeRepository.getCachedStore() ?: return
        if (store.isFnb()) {
            fnbService.refresh()
            onboarding.refresh()
        }
    }

    suspend fun checkGcashKyc() {
        // Nothing is fetched or logged when there is no current payment state.
        val value = paymentSession.paymentStateFlow.value ?: return
        val result = paymentRepository.fetchPaymentMethod(value.id)
        onSuccess(result) {
            logAnalyticsProperty("status", "enabled", AnalyticsEvent.SHOPBOXOPAY_STATUS_CHANGE)
        }
        onFailure(result) {
            postError(it.message)
        }
        // The FnB refresh runs only when the result carries data, independent of which handler
        // fired above.
        if (result.hasData()) {
            refreshFnbStatus()
        }
    }

    // Returns false when the shop has fewer than three products; the products with images are posted instead
    private suspend fun filterImageCards(state: Boolean): Boolean {
        val result = walletService.loadProducts(3)
        val success = result as? Outcome.Success<*>
        @Suppress("UNCHECKED_CAST")
        val products = success?.data as List<Product>?
        if (products != null && products.size < 3) {
            val list = products.filter { it.images.isNotEmpty() }
            isSubmittingCards = state
            // Always three slots with the last empty. For example, two products with images give
            // [p0, p1, null], and none give [null, null, null].
            imageCardsLiveData.value = Event(listOf(list.getOrNull(0), list.getOrNull(1), null))
            return false
        }
        return true
    }

    private class ViewModelToUiEscapePods(private val upstream: Flow<List<PaymentProvider>>) : Flow<List<ProviderItem>> {
        override suspend fun collect(collector: FlowCollector<List<ProviderItem>>) =
            upstream.collect(PaymentMethodsCollector(collector))

        private class PaymentMethodsCollector(private val downstream: FlowCollector<List<ProviderItem>>) : FlowCollector<List<PaymentProvider>> {
            override suspend fun emit(value: List<PaymentProvider>) {
                downstream.emit(
                    value.map { ProviderItem(it, it.payment?.enabled ?: it.customPayment?.isActive()!!) }
                )
            }
        }
    }

    private class HasPaymentMethodsFlow(private val upstream: Flow<List<*>>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) =
            upstream.collect(HasPaymentMethodsCollector(collector))

        private class HasPaymentMethodsCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<List<*>> {
            override suspend fun emit(value: List<*>) {
                // True for any non-empty list.
                downstream.emit(value.size > 0)
            }
        }
    }

    private class KycApprovedFlow(private val kycState: Flow<KycProfile?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) =
            kycState.collect(KycApprovedCollector(collector))

        private class KycApprovedCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<KycProfile?> {
            override suspend fun emit(value: KycProfile?) {
                downstream.emit(value?.status == KycProfile.KycStatus.APPROVED)
            }
        }
    }

    private class CardsApprovedFlow(private val kycState: Flow<KycProfile?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) =
            kycState.collect(CardsApprovedCollector(collector))

        private class CardsApprovedCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<KycProfile?> {
            override suspend fun emit(value: KycProfile?) {
                downstream.emit(value?.areCardsApproved() == true)
            }
        }
    }

    private class CodDialogFlow(private val kycState: Flow<KycProfile?>, private val owner: BusinessViewModel) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) =
            kycState.collect(CodDialogCollector(collector, owner))

        private class CodDialogCollector(private val downstream: FlowCollector<Boolean>, private val owner: BusinessViewModel) : FlowCollector<KycProfile?> {
            override suspend fun emit(value: KycProfile?) {
                val shouldShow = value?.status == KycProfile.KycStatus.APPROVED
                        && owner.paymentSession.isPaymentEnabled()
                        && !owner.preferences.preferences.getBoolean("is_disable_cod_dialog_shown", false)
                // The flag is written on the first true emission, so every later emission is false
                // and the dialog appears at most once.
                if (shouldShow) {
                    owner.preferences.preferences.edit().putBoolean("is_disable_cod_dialog_shown", true).commit()
                }
                downstream.emit(shouldShow)
            }
        }
    }
}
