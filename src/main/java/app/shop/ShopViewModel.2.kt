/*
 * Backs the shop home screen. It turns the merchant, subscription and feature-flag streams from
 * the repositories into derived flows and LiveData for the screen. It tracks onboarding steps,
 * some of them saved in shared preferences, and loads store statistics by period and the
 * onboarding product list. It also turns button presses into navigation, analytics and
 * tour-tracker calls. Property initializers and the init block run in textual order, so everything
 * declared after init is not yet set while init runs. Several derived flows read another flow's
 * current value inside their map, so they recompute only when their own source emits.
 */
package app.shop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.AppViewModel
import app.base.CountryCodes
import app.base.asMutable
import app.cart.DeliveryMethodRepository
import app.di4.Event
import app.di4.Outcome
import app.di4.onSuccess
import app.core.resource.ShopPreferences
import app.core.resource.UrlPreferences
import app.delivery.state.IntegrationRepository
import app.fragment.factory.DeepLinkHandler
import app.base.ViewUtils
import com.garmevia.dralarix.data.model.Currency
import org.koin.core.context.GlobalContext
import app.layout.CountdownState
import app.orders.CardsViewModel as OrderRepository
import app.paging.ProductRepository
import app.remote.RemoteDataSource
import app.delivery4.ShopRepository
import app.delivery4.StoreRepository
import app.delivery4.SubscriptionStore
import app.tour.DemoOrderTour
import app.tour.HomeTour
import app.tour.DeliveryFormFragment.AccountType
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Banner
import com.garmevia.dralarix.data.model.BusinessDay
import com.garmevia.dralarix.data.model.Delivery
import com.garmevia.dralarix.data.model.CatalogKeys as FeatureFlags
import com.garmevia.dralarix.data.model.Merchant
import com.garmevia.dralarix.data.model.Product
import com.garmevia.dralarix.data.model.SubscriptionDetails
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ShopViewModel(
    val accountRepository: StoreRepository,
    private val catalogRepository: ProductRepository,
    val settingsRepository: SubscriptionStore,
    val prefsManager: ShopPreferences,
    val analyticsManager: UrlPreferences,
    private val buildStoreInfo: CountdownState,
    private val featureRepository: ShopRepository,
    private val deliveryMethodRepository: DeliveryMethodRepository,
    private val checkDomainAvailable: RemoteDataSource,
    val setupDeliveryMethods: IntegrationRepository,
    val orderRepository: OrderRepository,
    val eventTracker: HomeTour,
    val eventSender: DemoOrderTour,
    val chatbotRepository: DeepLinkHandler,
) : AppViewModel() {

    var isHandled = false

    // When set, a single freshly loaded product is emitted to companionSelectedProduct.
    var shouldLoadOnboardingProducts = false

    // Feature flags
    val dralarixProFeature = featureRepository.buildCountryRulesFlow(FeatureFlags.DRALARIX_PRO)
    private val showToast = MutableLiveData<Event<String>>()
    val toast: LiveData<Event<String>> = showToast

    private val _openCatalogTab = MutableLiveData<Event<Unit>>()
    val openCatalogTab: LiveData<Event<Unit>> = _openCatalogTab

    // --- Store header ---
    val merchant: StateFlow<Merchant?> = accountRepository.storeState

    val subscription: StateFlow<SubscriptionDetails?> = settingsRepository.subscription
    /**
     * Written only by the subscription collector started in init: true when the subscription
     * reports an active pro plan, false for a null subscription.
     */
    val isDomainChangeAvailable = MutableLiveData<Boolean>()

    /**
     * A null merchant maps to an empty string rather than null.
     */
    val storeUrl = merchant.map { it?.storeUrl.orEmpty() }
    val isOnboardingVisible = OnboardedFlow(merchant).toStateFlow(false)

    // --- Store-header helpers ---
    val isPro = merchant.map { it?.hasProPlan() == true }

    // Custom domain is only shown when the pro feature is on and the domain is available.
    val storeInfo: StateFlow<StoreLinkState> = combine(merchant, subscription, dralarixProFeature) { store, details, proEnabled ->
        if (!proEnabled) {
            // With the pro feature off, the plain store URL is shown and both flags are false,
            // whatever plan the merchant has.
            StoreLinkState(store?.storeUrl ?: "", false, false)
        } else {
            // The combine lambda suspends here, and a domain check may go to the network before
            // the state updates. Until the first emission, the seed is built from merchant.value
            // at construction; for a null merchant that is ("", true, false).
            resolveStoreLinkState(store, details)
        }
    }.toStateFlow(
        StoreLinkState(
            merchant.value?.storeUrl ?: "",
            merchant.value?.hasProPlan() != true,
            merchant.value?.hasProPlan() ?: false
        )
    )
    /**
     * Recomputes only when isOnboardingVisible changes, taking a snapshot of products. The null
     * placeholders are filtered out, so three placeholders count as no products.
     */
    val needsAddFlow = isOnboardingVisible.map { !it && products.value.filterNotNull().isEmpty() }
    /**
     * Like needsAddFlow, this reads areDeliveryMethodsAdded at the moment visibility changes and
     * does not react to later changes of that flag.
     */
    val needsDelivery = isOnboardingVisible.map { !it && !areDeliveryMethodsAdded.value }
    /**
     * A null merchant or a null or empty domain list gives false.
     */
    val hasCustomDomain = merchant.map { !it?.customDomains.isNullOrEmpty() }
    /**
     * True only for a pro-plan merchant with no custom domain yet; a null merchant gives false.
     */
    val canAddCustomDomain = merchant.map { store ->
        store != null && store.hasProPlan() && store.customDomains.isNullOrEmpty()
    }
    /**
     * A null merchant tests a null country against the set.
     */
    val isDeliverySetupAvailable = merchant.map { it?.country !in CountryCodes.withoutDeliverySetup }
    val merchantId = merchant.map { it?.id }
    val businessHoursIsEnabled = featureRepository.buildCountryRulesFlow(FeatureFlags.BUSINESS_HOURS)

    // --- Adjusted (business hours) ---
    val showAdjustedStore: LiveData<Event<Boolean>> = MutableLiveData()

    // --- Statistics ---
    val todaySales            = MutableStateFlow<String>("-")
    val todayNumberOfOrders   = MutableStateFlow<String>("-")
    /**
     * lastMonthSales receives store visits and lastMonthNumberOfOrders receives product-page
     * visits; see onMarkSet.
     */
    val lastMonthSales        = MutableStateFlow<String>("-")
    val lastMonthNumberOfOrders = MutableStateFlow<String>("-")

    // --- Onboarding products ---
    private val _products = MutableStateFlow(
        try {
            // The TypeToken keeps the generic List<Product> type for Gson at runtime.
            val type = object : TypeToken<List<Product>>() {}.type
            // A missing key falls back to "[]", which parses to an empty list.
            val json = prefsManager.preferences.getString("onboarding_products", "[]")
            prefsManager.gson.fromJson<Any>(json, type) as List<Product>
        } catch (e: Throwable) {
            // Malformed JSON, or a null parse result that fails the cast, lands here and gives an
            // empty list.
            emptyList()
        }
    )

    // Three empty placeholders while there are no products yet.
    val products: StateFlow<List<Product?>> = _products
        .map { if (it.isEmpty()) listOf(null, null, null) else it }
        .toStateFlow(listOf(null, null, null))

    // --- Onboarding step completion ---
    val product: Flow<Boolean> = merchant
        .map { it != null && _products.value.isNotEmpty() }
        .distinctUntilChanged()
    /**
     * Starts true, so the store step counts 32 in onboardingProgress from the start.
     */
    val isStoreCreated = MutableStateFlow(true)
    /**
     * Seeded with the saved flag. After _products is mapped it follows whether the list is
     * non-empty, so an empty cached list shows false even if the flag was saved as true.
     */
    val isFirstProductAdded = _products.map { it.isNotEmpty() }.toStateFlow(
        prefsManager.preferences.getBoolean("is_first_product_added", false)
    )
    val areDeliveryMethodsAdded  = MutableStateFlow(
        prefsManager.preferences.getBoolean("is_delivery_methods_created", false)
    )
    /**
     * Set to true, and saved, by onButtonPaymentClicked.
     */
    val arePaymentMethodsOpened  = MutableStateFlow(
        prefsManager.preferences.getBoolean("is_payment_methods_opened", false)
    )
    /**
     * Not saved, so each new ViewModel starts with false.
     */
    val testStoreClicked  = MutableStateFlow(false)

    // --- Companion Mode product selection ---
    private val _companionSelectedProduct = MutableSharedFlow<Product>()
    /**
     * No replay: a product emitted while nothing collects is lost. While a collector exists, emit
     * suspends until it is delivered.
     */
    val companionSelectedProduct = _companionSelectedProduct.asSharedFlow()

    /**
     * Needs all five steps, including the test-store click.
     */
    val isAllOrdersAdded = combine(
        isStoreCreated, isFirstProductAdded,
        areDeliveryMethodsAdded, arePaymentMethodsOpened, testStoreClicked
    ) { storeCreated, productAdded, deliveryAdded, paymentsOpened, storeClicked ->
        storeCreated && productAdded && deliveryAdded && paymentsOpened && storeClicked
    }
    /**
     * True as soon as any one of the four steps is done; for example, the default isStoreCreated
     * of true alone makes it true.
     */
    val hasTestStoreOrder = combine(
        isStoreCreated, isFirstProductAdded,
        areDeliveryMethodsAdded, arePaymentMethodsOpened
    ) { storeCreated, productAdded, deliveryAdded, paymentsOpened ->
        storeCreated || productAdded || deliveryAdded || paymentsOpened
    }.toStateFlow(false)
    /**
     * Needs the four steps without the test-store click, unlike isAllOrdersAdded.
     */
    val allAddHasBeenCompleted = combine(
        isStoreCreated, isFirstProductAdded,
        areDeliveryMethodsAdded, arePaymentMethodsOpened
    ) { storeCreated, productAdded, deliveryAdded, paymentsOpened ->
        storeCreated && productAdded && deliveryAdded && paymentsOpened
    }.toStateFlow(false)

    /**
     * Null whenever the tracker state is null.
     */
    val currentTourStep = eventTracker.state.map { it?.first }
    val eventHomepageShopClick: StateFlow<Event<Boolean>> = chatbotRepository.pages.viewStore

    // --- Banners ---
    val banners = accountRepository.scheduleState.map { if (isOnboardingVisible.value) emptyList() else it }
    val hasBanners = banners.map { it.isNotEmpty() }

    // --- Discounts ---
    val discountsEnabled = featureRepository.buildCountryRulesFlow(FeatureFlags.DISCOUNTS)
    /**
     * Read straight from FeatureFlags, not through the country rules used for the other flags.
     */
    val isChatbotEnabled: Flow<Boolean> = FeatureFlags.isEnabledFlow(FeatureFlags.CHATBOT)

    init {
        viewModelScope.launch {
            // collect does not return while the scope is alive, which is why it gets its own
            // coroutine and the rest of init still runs.
            subscription.collect { isDomainChangeAvailable.value = it?.isProPlanActive == true }
        }
        // Does nothing while onboarding is visible.
        loadOnboardingProducts()
        // Period 0 gives getOrElse(-1), so the slug requested is the empty string.
        onMarkSet(0)

        viewModelScope.launch {
            if (!isOnboardingVisible.value) {
                // Visibility is checked once, when this coroutine starts.
                deliveryMethodRepository.loadMethods()
            }
        }
        viewModelScope.launch { accountRepository.refreshStatus() }

        val analyticsClient = com.amplitude.api.Amplitude.getInstance()
        val userId = accountRepository.getCachedStore()?.id?.toString() ?: "null"
        // With no cached store, the literal string "null" becomes the user id.
        analyticsClient.setUserId(userId)

        // Re-pull the products list on every tour event.
        viewModelScope.launch {
            // collectLatest cancels the previous block on each event. loadOnboardingProducts only
            // launches and returns, so a load already started still runs to the end.
            chatbotRepository.pages.addProduct.collectLatest {
                loadOnboardingProducts()
            }
        }
    }

    /**
     * The custom domain wins only if the store exists, the pro plan is active, a domain exists and
     * the first domain checks as available. For example, with pro active and domain "a.shop"
     * unavailable, the result is (storeUrl, false, true).
     */
    private suspend fun resolveStoreLinkState(store: Merchant?, details: SubscriptionDetails?): StoreLinkState {
        val storeUrl = store?.storeUrl ?: ""
        val isProPlanActive = details?.isProPlanActive ?: false
        val customDomains = store?.customDomains
        val hasCustomDomains = if (customDomains != null) customDomains.isNotEmpty() else false
        if (store == null || !isProPlanActive || !hasCustomDomains) {
            // The second flag is true when there is no custom domain, including for a null store.
            return StoreLinkState(storeUrl, !hasCustomDomains, isProPlanActive)
        }
        // hasCustomDomains being true means the list is non-null and non-empty at this point.
        val domain = store.customDomains!!.first().name
        // This calls the member function below, which returns false when the check fails.
        return if (checkDomainAvailable(domain)) {
            StoreLinkState(domain, false, true)
        } else {
            StoreLinkState(storeUrl, false, true)
        }
    }

    // --- Statistics ---
    private var statsJob: kotlinx.coroutines.Job? = null

    /**
     * Periods 1 to 4 choose a slug; any other value requests "". On failure the four fields stay
     * "-", because only onSuccess writes them.
     */
    fun onMarkSet(period: Int) {
        // Reset first so figures from the previous period are not shown while the new request
        // runs.
        todayNumberOfOrders.value = "-"
        todaySales.value = "-"
        lastMonthSales.value = "-"
        lastMonthNumberOfOrders.value = "-"
        // A later period's figures replace an earlier one's, so the earlier request is dropped.
        statsJob?.cancel()
        // For example, period 3 gives index 2, which is "week". Currency comes from the global
        // Koin container when the result arrives.
        statsJob = viewModelScope.launch {
            // Periods 1..4 are today, yesterday, week and month (as in ShopViewModel.kt).
            accountRepository.getStoreBySlug(listOf("today", "yesterday", "week", "month").getOrElse(period - 1) { "" }).onSuccess { stats ->
                todaySales.value = ViewUtils.formatPrice(stats.totalSales, GlobalContext.get().get<Currency>())
                todayNumberOfOrders.value = stats.totalOrders.toString()
                lastMonthSales.value = stats.storeVisits.toString()
                lastMonthNumberOfOrders.value = stats.productsPageVisits.toString()
            }
        }
    }

    // --- Onboarding navigation ---
    fun onOnboardingAction(action: AccountType) {
        eventTracker.complete(action)
    }

    /**
     * Loads up to 12 products. Each call starts its own coroutine, so when calls overlap, the one
     * that finishes last sets _products.
     */
    fun loadOnboardingProducts() {
        if (isOnboardingVisible.value) return
        viewModelScope.launch {
            val result = catalogRepository.loadProducts(12)
            if (result is Outcome.Success<List<Product>>) {
                val items = result.data
                // Open the product right away when it is the first one added.
                if (shouldLoadOnboardingProducts
                    && products.value.filterNotNull().isEmpty()
                    && items.size == 1
                ) {
                    // Emitted before _products is replaced, so the emptiness check above sees the
                    // list from before this load.
                    _companionSelectedProduct.emit(items.first())
                }
                _products.value = items
                if (items.isNotEmpty()) {
                    // commit writes the flag synchronously, unlike the apply used for payments.
                    prefsManager.preferences.edit().putBoolean("is_first_product_added", true).commit()
                    // Runs on every non-empty load, not only the first one.
                    eventTracker.complete(AccountType.onboarding_add_first_product)
                }
                shouldLoadOnboardingProducts = false
            } else {
                // The flag is cleared on failure too, so a one-time open is never carried over to
                // a later load.
                shouldLoadOnboardingProducts = false
            }
        }
    }

    suspend fun checkDomainAvailable(name: String): Boolean {
        var res = false
        val result = checkDomainAvailable.checkDomain(name)
        result.onSuccess { res = it.available }
        // Any failure from checkDomain leaves res false.
        return res
    }

    fun onHomepageShopClick() {
        // An inactive state posts the connection error instead of opening the store.
        if (buildStoreInfo.isActive()) {
            Analytics.track(AnalyticsEvent.HOMEPAGE_SHOP_VIEW, emptyMap())
            showAdjustedStore.asMutable().value = Event(true)
        } else {
            postError(authRepository.getString(R.string.internet_connection_error))
        }
    }

    // --- Setup delivery/payment methods ---
    fun setupDeliveryMethods() {
        // A saved delivery flag, or a country in the no-setup list, skips the prompt and opens the
        // delivery list.
        if (prefsManager.preferences.getBoolean("is_delivery_methods_created", false) ||
            CountryCodes.withoutDeliverySetup.contains(merchant.value?.country)
        ) {
            productRepository.navigateTo(userRepository.store.delivery.deliveryList)
            return
        }
        viewModelScope.launch {
            startLoading()
            // The cached selection is used first, which avoids a network load.
            val list = deliveryMethodRepository._selectedMethods.value
            if (list.isNotEmpty()) {
                setupMethodsPrompt(list)
                stopLoading()
                return@launch
            }
            // On failure nothing is navigated to, but loading still stops.
            deliveryMethodRepository.loadMethods()
                .onSuccess { setupMethodsPrompt(it) }
            stopLoading()
        }
    }

    private fun setupMethodsPrompt(list: List<Delivery>) {
        // An empty list opens a blank form; otherwise the form opens to edit the first method.
        if (list.isEmpty()) {
            productRepository.navigateTo(userRepository.store.delivery.deliveryForm(null, false))
        } else productRepository.navigateTo(userRepository.store.delivery.deliveryForm(list.first(), true))
    }

    // --- Home screen: texts, flags and events the fragment shows ---
    val storeName: Flow<String> = merchant.map { it?.storeName ?: "" }
    /**
     * Declared after init, so none of these flows exist while init runs.
     */
    val isStoreOpen: Flow<Boolean> = StoreOpenFlow(merchant)
    val isFollowingBusinessHours: Flow<Boolean> = merchant.map { it?.isFollowingBusinessHours ?: false }
    val receiveOrdersTitle: Flow<String> = ReceiveOrdersTitleFlow(allAddHasBeenCompleted, this)
    val receiveOrdersDescription: Flow<String> = ReceiveDescriptionFlow(allAddHasBeenCompleted, this)
    val deliveryStepTitle: Flow<String> = FulfillmentTitleFlow(merchant, this)
    val paymentStepTitle: Flow<String> = PaymentTitleFlow(merchant, this)
    val deliveryActionTitle: Flow<String> = FulfillmentLabelFlow(merchant, this)
    val showTour: Flow<Boolean> = NeedsOnboardingFlow(merchant, this)
    val tourStep: Flow<Pair<AccountType, String>?> = ClearOnboardedFlow(eventTracker.state, this)
    val visibleBanners: Flow<List<Banner>> = MinVersionFilterFlow(banners, this)
    /**
     * Builds its own MinVersionFilterFlow rather than reusing visibleBanners.
     */
    val hasVisibleBanners: Flow<Boolean> = FilteredNonEmptyFlow(MinVersionFilterFlow(banners, this))

    /**
     * Onboarding progress in percent: 32 for the store, 21 for each of product, delivery and
     * payments, 5 for the shared store link.
     */
    val onboardingProgress: Flow<Int> = combine(
        isStoreCreated, isFirstProductAdded,
        areDeliveryMethodsAdded, arePaymentMethodsOpened, testStoreClicked
    ) { storeCreated, productAdded, deliveryAdded, paymentsOpened, storeClicked ->
        21 * listOf(productAdded, deliveryAdded, paymentsOpened).count { it } +
            (if (storeCreated) 32 else 0) + (if (storeClicked) 5 else 0)
    }

    val storeUrlLiveData = MutableLiveData<Event<String>>()
    val navigationLiveData = MutableLiveData<Event<Unit>>()

    // Business hours of the store, for the open-after dialog; hasBusinessHours is true when there are any.
    val productsLiveData = MutableLiveData<List<BusinessDay>>()
    /**
     * Not set by any method shown here.
     */
    var hasBusinessHours = false

    /** Reloads the store, its business hours and the onboarding products. */
    fun refresh() {
        // The three reloads run independently, with no set order of completion.
        viewModelScope.launch { accountRepository.fetchStore() }
        viewModelScope.launch { StoreListLoader(this@ShopViewModel).loadStores() }
        loadOnboardingProducts()
    }

    fun initOnboardingState() {
        eventTracker.initialize()
    }

    fun onButtonPaymentClicked() {
        // apply saves asynchronously; the in-memory flow is set at once so the screen updates
        // without waiting.
        prefsManager.preferences.edit().putBoolean("is_payment_methods_opened", true).apply()
        arePaymentMethodsOpened.value = true
        eventTracker.complete(AccountType.onboarding_setup_payments)
        productRepository.navigateTo(userRepository.store.payments.paymentMethods)
    }

    /** Opens the Pro plan page in the browser with a one-time token, as dralarix://dralarix_pro does. */
    fun onButtonSubscriptionClicked() {
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch { app.fragment.factory.FetchUrlCoroutine(chatbotRepository).fetchUrl() }
    }

    suspend fun showProPlanRequired() {
        // Returns as soon as the coroutine is launched, without waiting for the URL fetch.
        onButtonSubscriptionClicked()
    }

    fun onFabChatbotClicked() {
        productRepository.navigateTo(userRepository.chatbot)
    }

}
