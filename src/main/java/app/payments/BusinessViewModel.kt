/*
 * Backs the payments screen. It turns the repository's provider list, the KYC profile, country
 * rules, feature flags and stored preference flags into flows the screen observes. It turns taps
 * into navigation, analytics and repository calls. Several small Flow wrappers map each upstream
 * emission one to one, either provider lists to rows or the KYC profile to booleans. The
 * preference flags are shared state that some combine blocks and collectors both read and write,
 * so a dialog's shown flag is stored the first time its flow decides to show it. Connect and KYC
 * actions first pass through filterImageCards, which stops them and posts routeState when the shop
 * has fewer than three products.
 */
package app.payments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.AppViewModel
import app.base.asMutable
import app.cart.TableStatusRepository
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
import com.garmevia.dralarix.data.model.CustomPayment
import com.garmevia.dralarix.data.model.PaymentMethods
import com.google.gson.internal.x_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * shopRepository and deepLinkHandler are plain constructor parameters. They are read only while
 * the property initializers below build their flows, so they are not kept as properties.
 */
class PaymentsViewModel(
    private val paymentRepository: PaymentRepository,
    private val storeRepository: StoreRepository,
    private val preferences: ShopPreferences,
    shopRepository: ShopRepository,
    private val paymentMethodTour: PaymentMethodTour,
    private val intercomLauncher: IntercomLauncher,
    deepLinkHandler: DeepLinkHandler,
) : AppViewModel() {

    val paymentSession: PaymentAvailabilityManager by x_2.a(PaymentAvailabilityManager::class.java)
    private val fnbService: TableStatusRepository by x_2.a(TableStatusRepository::class.java)
    val walletService: ProductRepository by x_2.a(ProductRepository::class.java)
    /**
     * Each provider becomes a row whose switch state is its payment's enabled flag or, when it has
     * no payment, its custom payment's isActive.
     */
    val paymentMethodsFlow: Flow<List<ProviderItem>> = ViewModelToUiEscapePods(paymentRepository.paymentMethodsFlow)
    /**
     * The country rule flow for the payment-methods and GCash KYC keys, which kycStatusFlow
     * receives as its gcashEnabled boolean.
     */
    private val filtered = shopRepository.buildCountryRulesFlow(
        FeatureFlags.PAYMENT_METHODS,
        FeatureFlags.FEAT_GCASH_KYC
    )
    val creditCardsEnabledFlow: StateFlow<Boolean> = toStateFlow(FeatureFlags.isEnabledFlow(FeatureFlags.CREDIT_CARDS), false)
    /**
     * Emits true for a non-empty UI payments list and false for an empty one, once per upstream
     * list.
     */
    val navigationLiveData: Flow<Boolean> = HasPaymentMethodsFlow(paymentRepository.uiPaymentsFlow)
    /**
     * Set by filterImageCards from its state argument each time it stops an action. Taps routed
     * through openDeepLink set true, and the KYC buttons set false.
     */
    var canSkipAddProducts: Boolean = false
    /**
     * kycStatusFlow destructures the first component as enabled and the second as canCheckCredit.
     */
    val hasPaymentMethodsFlow: StateFlow<Pair<Boolean, Boolean>> = paymentSession.enabledFlow
    /**
     * Seeded from preferences so a closed failed-KYC note stays closed when the view model is
     * recreated. It is a flow so that closing the note re-runs kycStatusFlow at once.
     */
    private val gcashKycClosed: MutableStateFlow<Boolean> =
        MutableStateFlow(preferences.preferences.getBoolean("is_gcash_kyc_closed", false))
    private val kycState: Flow<KycProfile?> = paymentRepository.verificationState
    /**
     * Emits the KYC profile when a note should show, or null otherwise. Any of the five inputs
     * re-runs the block.
     */
    val kycStatusFlow = combine(
        hasPaymentMethodsFlow,
        kycState,
        filtered,
        creditCardsEnabledFlow,
        gcashKycClosed
    ) { payments, kyc, gcashEnabled, creditEnabled, closed ->
        val (enabled, canCheckCredit) = payments
        // Any status other than FAILED clears the closed flag in both preferences and memory, so a
        // later failure shows its note again. This write happens on every such emission.
        if (kyc?.status != KycProfile.KycStatus.FAILED) {
            preferences.preferences.edit().putBoolean("is_gcash_kyc_closed", false).commit()
            gcashKycClosed.value = false
        }
        // The GCash case needs the country rule, both session flags and a profile that is not
        // APPROVED. Example: an INCOMPLETE profile with closed true still yields the profile,
        // because only a FAILED one can be hidden.
        if (gcashEnabled && canCheckCredit && enabled && kyc != null && kyc.status != KycProfile.KycStatus.APPROVED) {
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
     * True only for an APPROVED profile; a null profile gives false.
     */
    val gcashPromptFlow: StateFlow<Boolean> = toStateFlow(KycApprovedFlow(kycState), false)
    /**
     * A null profile gives false, as does any profile whose areCardsApproved is not true.
     */
    val cardsApprovedFlow: StateFlow<Boolean> = toStateFlow(CardsApprovedFlow(kycState), false)
    private val deepLinkEvents: StateFlow<Event<Boolean>> = deepLinkHandler.pages.gcash
    val gcashDialogFlow = combine(deepLinkEvents, kycStatusFlow) { event, kyc ->
        val shown = preferences.preferences.getBoolean("is_gcash_kyc_dialog_shown", false)
        // Example: with the shown flag already stored, an unhandled event carrying true gives show
        // true, while a handled event gives false.
        val can = !event.hasBeenHandled
        // Once shown, the dialog only comes back through an unhandled deep link event
        val show = !shown || (can && event.content)
        // Only an INCOMPLETE profile can show the dialog, and a null from kycStatusFlow always
        // hides it.
        val canShow = kyc?.status == KycProfile.KycStatus.INCOMPLETE && show
        // The shown flag is stored and getContentIfNotHandled is called for its effect on the
        // event, with the result discarded. Later emissions then depend on a new event.
        if (canShow) {
            preferences.preferences.edit()
                .putBoolean("is_gcash_kyc_dialog_shown", true)
                .commit()
            event.getContentIfNotHandled()
        }
        canShow
    }
    /**
     * Receives this view model so the collector can read paymentSession and the preferences.
     */
    val codDialogFlow: Flow<Boolean> = CodDialogFlow(kycState, this)
    /**
     * True while credit cards are enabled, the profile asks for a card submission and no
     * confirmation has been stored.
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
    /**
     * Always posted with three slots: up to two products with images, then a null.
     */
    val routeState: MutableLiveData<Event<List<Product?>>> = MutableLiveData()
    val codEnabledFlow = paymentRepository.checkoutFlow
    val onboardingFlow = paymentMethodTour.state

    /**
     * Refreshes the payment session once per view model on the IO dispatcher.
     * hasPaymentMethodsFlow and the COD dialog read that session.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            paymentSession.refresh()
        }
    }

    /** The shop preferences, which hold the KYC and dialog flags this screen reads. */
    val preferencesStore: ShopPreferences get() = preferences

    /** The payment repository, as the row listeners name it. */
    val paymentsRepository: PaymentRepository get() = paymentRepository

    /** The add-payment-method tour, whose tooltip the screen shows. */
    val tourGuide: PaymentMethodTour get() = paymentMethodTour

    fun error(message: String?) = postError(message)

    /** The add button: the providers that can still be added. */
    fun addPaymentMethodAction() {
        productRepository.navigateTo(userRepository.store.payments.paymentProviders)
    }

    /** The connect button of the not-connected Dralarix Pay card. */
    fun startFnbEnrollment() = openDeepLink("payments")

    /** A tap on the not-connected card, and the disable-COD dialog's result. */
    fun dismissPopup() = openDeepLink("pop_up")

    /** A tap on the connected Dralarix Pay card: its payments and payouts (the card's NavigateBackLambda). */
    fun checkCreditCardsStatus() = onAccessPayoutsClicked()

    /** Pull to refresh: reloads the payment methods while the spinner shows. */
    fun navigateToPayments() {
        // Runs in viewModelScope. Loading is turned off only after loadCustomPayments returns.
        viewModelScope.launch {
            loading.asMutable().value = true
            paymentRepository.loadCustomPayments()
            loading.asMutable().value = false
            // Records that the payment methods screen was opened, after the reload has finished.
            preferences.preferences.edit().putBoolean("is_payment_methods_opened", true).commit()
        }
    }

    /** The toolbar's back arrow. */
    fun navigateBack() = clearData()

    /** Reloads the KYC profile each time the screen opens. */
    fun checkGcashKyc() {
        viewModelScope.launch { paymentRepository.fetchPaymentDetails() }
    }

    /** The failed-KYC note's close button: hides the note until the status changes. */
    fun onMarkKycClosed() {
        // The stored flag survives restarts, and the in-memory value makes kycStatusFlow drop the
        // FAILED note immediately. kycStatusFlow clears both again once the status leaves FAILED.
        preferences.preferences.edit().putBoolean("is_gcash_kyc_closed", true).commit()
        gcashKycClosed.value = true
    }

    /** The changes-required note's button: back into the KYC flow. */
    fun onResubmitKyc() {
        // The tap is tracked even when resumeKyc is then stopped by the product check.
        Analytics.track(AnalyticsEvent.DRALARIX_PAY_RESUBMIT_START_CLICK, emptyMap())
        resumeKyc()
    }

    /** Continues the KYC flow, once the shop has three products. */
    fun resumeKyc() {
        viewModelScope.launch {
            // Passing false means a stopped call sets canSkipAddProducts to false. The continue
            // event is tracked only after navigation.
            if (filterImageCards(false)) {
                productRepository.navigateTo(userRepository.store.payments.kyc.kycFlow("payments"))
                Analytics.track(AnalyticsEvent.SHOPBOXOPAY_KYC_CONTINUE, emptyMap())
            }
        }
    }

    /** The under-review note's button: the support chat. */
    fun contactSupport() = IntercomLauncher.startIntercomChat("payments")

    /** The enable-GCash-KYC dialog's result: starts the KYC flow, once the shop has three products. */
    fun onGcashKycEnabled() {
        viewModelScope.launch {
            if (filterImageCards(false)) {
                // The started flag is stored only when the check passes, before navigating.
                preferences.preferences.edit().putBoolean("is_gcash_kyc_started", true).commit()
                productRepository.navigateTo(userRepository.store.payments.kyc.kycFlow("payments"))
            }
        }
    }

    /**
     * The enable-credit-cards dialog's result: submits the credit card KYC; on success the
     * confirmation flag is stored. The KYC profile is reloaded either way.
     */
    fun onCreditCardsEnabled() {
        viewModelScope.launch {
            startLoading()
            // The call runs on the IO dispatcher. Any thrown exception counts as not submitted,
            // the same as an unsuccessful response.
            val submitted = withContext(Dispatchers.IO) {
                runCatching { paymentRepository.api.submitCreditCardKyc().isSuccessful }.getOrDefault(false)
            }
            if (submitted) {
                // The merchant may be null, in which case the event records null for the name and
                // the id.
                val merchant = preferences.getMerchant()
                Analytics.track(
                    AnalyticsEvent.DRALARIX_PAY_ENABLE_CREDIT_CARD_POPUP_CLICK,
                    mapOf("merchant_name" to merchant?.storeName, "merchant_id" to merchant?.id)
                )
                preferences.preferences.edit().putBoolean("is_card_confirmation_dialog_shown", true).commit()
            }
            // Runs on both paths, before loading stops.
            paymentRepository.fetchPaymentDetails()
            stopLoading()
        }
    }

    /** The three-products prompt was skipped: the connect flow goes on. */
    suspend fun reloadState() = handleConnectClick()

    /** A row tap: a provider's settings, or the custom payment's form; cash on delivery has none. */
    fun selectPayment(item: ProviderItem) {
        val payment = item.payment
        val screens = userRepository.store.payments
        // A row backed by a provider opens its settings, except cash on delivery. A row with
        // neither a payment nor a custom payment does nothing.
        if (payment.payment != null) {
            if (payment.id != PaymentMethods.CASH_ON_DELIVERY) {
                productRepository.navigateTo(screens.paymentView(payment))
            }
        } else {
            val method = payment.customPayment
            if (method != null) {
                productRepository.navigateTo(screens.customPayment(method))
            }
        }
    }

    /** A custom payment's switch: turns it on or off. */
    suspend fun activatePayment(method: CustomPayment, active: Boolean) =
        SubmitCardSuspend(this, method, active).invoke(viewModelScope)

    fun onAccessPayoutsClicked() {
        Analytics.logEvent(
            AnalyticsEvent.SHOPBOXOPAY_ACCESS_PAYMENTS_PAYOUTS,
            emptyMap()
        )
        // Logs the event first, then opens the payouts screen.
        productRepository.navigateTo(userRepository.store.payments.sbpPayouts)
    }

    fun openDeepLink(deepLink: String) {
        viewModelScope.launch {
            // Passing true means a stopped tap sets canSkipAddProducts to true, so the prompt's
            // skip can continue through reloadState.
            if (filterImageCards(true)) {
                handleConnectClick()
            }
        }
    }

    suspend fun handleConnectClick() {
        // A selected country lets the session enable Dralarix Pay directly. Without one, the
        // connect start is logged and the dralarixPay screen opens.
        if (paymentSession.selectedCountry != null) {
            enableDralarixPay()
        } else {
            Analytics.logEvent(
                AnalyticsEvent.SHOPBOXOPAY_CONNECT_START,
                mapOf(Pair("from_screen", "payments"))
            )
            productRepository.navigateTo(userRepository.store.payments.dralarixPay)
        }
    }

    suspend fun refreshFnbStatus() {
        // Without a cached store nothing is refreshed. Only FnB stores refresh the table status.
        val store = storeRepository.getCachedStore() ?: return
        if (store.isFnb) {
            fnbService.fetchItemAndEmit()
        }
    }

    suspend fun enableDralarixPay() {
        // With no current payment state the call returns without logging or posting anything.
        // Otherwise the state's id goes to fetchPaymentMethod.
        val value = paymentSession.paymentStateFlow.value ?: return
        val result = paymentRepository.fetchPaymentMethod(value.id)
        result.onSuccess {
            Analytics.logEvent("status", "enabled", AnalyticsEvent.SHOPBOXOPAY_STATUS_CHANGE)
        }
        result.onFailure {
            postError(it.message)
        }
        // The FnB refresh runs only after both handlers, and only when hasData holds for the
        // result.
        if (result.hasData) {
            refreshFnbStatus()
        }
    }

    // Returns false when the shop has fewer than three products; the products with images are posted instead
    suspend fun filterImageCards(state: Boolean): Boolean {
        // Only a Success result is inspected, so a failed load, or a non-Success result, returns
        // true and lets the action go on. Example: two products of which one has images post [that
        // product, null, null] and return false.
        val result = walletService.loadProducts(3)
        val success = result as? Outcome.Success<*>
        @Suppress("UNCHECKED_CAST")
        val products = success?.data as List<Product>?
        if (products != null && products.size < 3) {
            val list = products.filter { it.images.isNotEmpty() }
            canSkipAddProducts = state
            // getOrNull keeps the slots at three whatever the filtered size.
            routeState.value = Event(listOf(list.getOrNull(0), list.getOrNull(1), null))
            return false
        }
        return true
    }

    /**
     * Maps each upstream list to rows inside the collector's own coroutine, with no buffering.
     */
    private class ViewModelToUiEscapePods(private val upstream: Flow<List<PaymentProvider>>) : Flow<List<ProviderItem>> {
        override suspend fun collect(collector: FlowCollector<List<ProviderItem>>) =
            upstream.collect(PaymentMethodsCollector(collector))

        private class PaymentMethodsCollector(private val downstream: FlowCollector<List<ProviderItem>>) : FlowCollector<List<PaymentProvider>> {
            override suspend fun emit(value: List<PaymentProvider>) {
                downstream.emit(
                    value.map { ProviderItem(it, it.payment?.enabled ?: it.customPayment?.isActive!!) }
                )
            }
        }
    }

    /**
     * Accepts any list type, and every upstream list produces one boolean, repeats included.
     */
    private class HasPaymentMethodsFlow(private val upstream: Flow<List<*>>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) =
            upstream.collect(HasPaymentMethodsCollector(collector))

        private class HasPaymentMethodsCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<List<*>> {
            override suspend fun emit(value: List<*>) {
                downstream.emit(value.size > 0)
            }
        }
    }

    /**
     * A one-to-one mapping of the KYC state, evaluated on each collection.
     */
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

        /**
         * Compares with true so a null profile maps to false.
         */
        private class CardsApprovedCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<KycProfile?> {
            override suspend fun emit(value: KycProfile?) {
                downstream.emit(value?.areCardsApproved() == true)
            }
        }
    }

    /**
     * The collector reads the owner's private preferences, which Kotlin allows from a nested
     * class.
     */
    private class CodDialogFlow(private val kycState: Flow<KycProfile?>, private val owner: PaymentsViewModel) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) =
            kycState.collect(CodDialogCollector(collector, owner))

        private class CodDialogCollector(private val downstream: FlowCollector<Boolean>, private val owner: PaymentsViewModel) : FlowCollector<KycProfile?> {
            override suspend fun emit(value: KycProfile?) {
                // Example: an APPROVED profile, with payments enabled and the flag unset, emits
                // true once and stores the flag. The next emission reads the flag and emits false.
                val shouldShow = value?.status == KycProfile.KycStatus.APPROVED
                        && owner.paymentSession.isPaymentEnabled
                        && !owner.preferences.preferences.getBoolean("is_disable_cod_dialog_shown", false)
                if (shouldShow) {
                    // Stored before emitting, so a repeat of the same profile emits false.
                    owner.preferences.preferences.edit().putBoolean("is_disable_cod_dialog_shown", true).commit()
                }
                downstream.emit(shouldShow)
            }
        }
    }
}
