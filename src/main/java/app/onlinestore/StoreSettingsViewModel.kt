/*
 * Builds the state for the online store settings screen from the store, the pro feature flag and
 * the subscription, and also exposes business-hours status, slug editing and one-shot message and
 * refresh events. The init block fetches the store and then the subscription, and separately runs
 * a slug list loader. The public actions each launch a helper object that receives this view
 * model. When a pro store has custom domains, deriving the UI state suspends in
 * connectCustomDomain, which checks the first domain remotely and wraps that check in loading
 * calls.
 */
package app.onlinestore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.core.resource.UrlPreferences
import app.delivery4.ShopRepository
import app.delivery4.StoreRepository
import app.delivery4.SubscriptionStore
import app.di4.Event
import app.di4.onSuccess
import app.fragment.factory.DeepLinkHandler
import app.remote.RemoteDataSource
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.DomainStatus
import com.garmevia.dralarix.data.model.CatalogKeys as FeatureFlags
import com.garmevia.dralarix.data.model.Merchant
import com.garmevia.dralarix.data.model.SubscriptionDetails
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoreSettingsViewModel(
    val storeDataSource: StoreRepository,
    val domainRepository: SubscriptionStore,
    private val domainApi: RemoteDataSource,
    deepLinkHandler: DeepLinkHandler,
    val urlPreferences: UrlPreferences,
    shopRepository: ShopRepository,
) : AppViewModel() {

    /**
     * With business hours on and followed, the status says so; otherwise it says open or closed.
     * The switch text is green while the store is open.
     */
    val businessHoursState = combine(
        storeDataSource.storeState, shopRepository.buildCountryRulesFlow(FeatureFlags.BUSINESS_HOURS)
    ) { store, businessHoursOn ->
        val open = store?.isStoreOpen == true
        BusinessHoursState(
            authRepository.getColor(if (open) R.color.green_dark else R.color.black),
            when {
                // The business-hours case wins over open or closed. For example, an open store
                // following its hours with the flag on shows following_business_hours, and its
                // switch text is still green.
                businessHoursOn && store?.isFollowingBusinessHours == true -> R.string.following_business_hours
                open -> R.string.open
                else -> R.string.closed
            }
        )
    }
    
    val mutableMessage = MutableLiveData<Event<String>>()
    /**
     * Both names refer to the same LiveData object, so a post through either one reaches all
     * observers.
     */
    val message: MutableLiveData<Event<String>> = mutableMessage
    
    private val mutableRefresh = MutableLiveData<Event<Unit>>()
    val refresh: MutableLiveData<Event<Unit>> = mutableRefresh

    val storeState: StateFlow<Merchant?> = storeDataSource.storeState

    val subscriptionState: StateFlow<SubscriptionDetails?> = domainRepository.subscription

    private val proFlow = shopRepository.buildCountryRulesFlow(FeatureFlags.DRALARIX_PRO)

    /**
     * Emits false before the store arrives and whenever the store is null.
     */
    val followingBusinessHours: StateFlow<Boolean> = toStateFlow(
        storeState.map { it?.isFollowingBusinessHours ?: false },
        false
    )

    val storeOpenEvents: StateFlow<Event<Boolean>> = deepLinkHandler.pages.customDomain

    /**
     * Picks one of three states: the pro flag is off, a pro store has custom domains, or the
     * general pro-enabled case.
     */
    private val combinedFlow = combine(
        storeState, proFlow, subscriptionState
    ) { store, isProOn, subscription ->
        val marketUrl = store?.storeUrl ?: ""
        val merchantId = store?.slug ?: ""
        val domainInfoText = authRepository.getString(R.string.online_store_custom_domain_info)
        
        // With the flag off, slug changes and interaction are disabled and hasProSubscription is
        // false even if the subscription is active.
        if (!isProOn) {
            return@combine OnlineStoreState(
                marketUrl,
                merchantId,
                store?.isStoreOpen == true,
                canChangeSlug = false,
                canInteract = false,
                storeLinkDescription = domainInfoText,
                domainSettingTitle = "",
                domainSettingDescription = "",
                canChangeDomain = true,
                hasProSubscription = false
            )
        }
        
        // A missing subscription, or a store without domains, counts as false. Either one sends
        // the state to the general case below.
        val isPro = subscription?.isProPlanActive ?: false
        val hasDomains = store?.customDomains?.isNotEmpty() ?: false
        
        // All three conditions must hold. Only the first listed domain is checked, and this
        // transform suspends until that remote check returns.
        if (store != null && isPro && hasDomains) {
            return@combine connectCustomDomain(
                marketUrl,
                merchantId,
                store.isStoreOpen,
                store.customDomains.first().name
            )
        }

        // Reached when the flag is on but the plan is inactive or there are no domains.
        // Interaction is enabled and hasProSubscription follows the subscription.
        OnlineStoreState(
            marketUrl,
            merchantId,
            store?.isStoreOpen == true,
            canChangeSlug = true,
            canInteract = true,
            storeLinkDescription = domainInfoText,
            domainSettingTitle = authRepository.getString(R.string.get_custom_domain),
            domainSettingDescription = authRepository.getString(R.string.get_custom_domain_desc),
            canChangeDomain = true,
            hasProSubscription = isPro
        )
    }

    /**
     * The initial value comes from the current snapshots of store and subscription, with
     * canInteract false until combinedFlow first emits.
     */
    val uiState: StateFlow<OnlineStoreState> = toStateFlow(
        combinedFlow, 
        OnlineStoreState(
            shopUrl = storeState.value?.storeUrl ?: "",
            slug = storeState.value?.slug ?: "",
            isOpen = storeState.value?.isStoreOpen == true,
            canChangeSlug = true,
            canInteract = false,
            storeLinkDescription = authRepository.getString(R.string.online_store_custom_domain_info),
            domainSettingTitle = "",
            domainSettingDescription = "",
            canChangeDomain = true,
            hasProSubscription = subscriptionState.value?.isProPlanActive ?: false
        )
    )

    val mutableCustomDomains = MutableLiveData<List<Any>>()
    val hasCustomDomains: LiveData<Boolean> = mutableCustomDomains.map { value ->
        value.isNotEmpty()
    }

    /**
     * Holds the slug being edited. It is seeded from the cached store, or is empty if none is
     * cached, so the save check below compares it against the saved slug.
     */
    val mutableSlug: MutableStateFlow<String> = MutableStateFlow(
        storeDataSource.getCachedStore()?.slug ?: ""
    )

    val slug: StateFlow<String> = toStateFlow(uiState.map { it.slug }, "")

    // True when the edited slug differs from the saved one and editing is allowed
    val combinedState = combine(
        mutableSlug, slug, uiState.map { it.canChangeDomain }
    ) { current, original, canChange ->
        canChange && current != original
    }

    val mutableDomainEvent = MutableLiveData<Event<Boolean>>()
    val mutableDomainMessage = MutableLiveData<Event<String>>()

    init {
        // The subscription fetch starts only after fetchStore returns, and runs on the
        // repository's own coroutine context.
        viewModelScope.launch {
            storeDataSource.fetchStore()
            withContext(domainRepository.context) {
                domainRepository.fetchSubscription()
            }
        }
        viewModelScope.launch {
            // The business hours, which the open-after sheet offers to follow.
            SlugListLoader(this@StoreSettingsViewModel).load()
        }
    }

    /** Sets whether the store follows its business hours. */
    fun updateAvailability(followBusinessHours: Boolean) {
        // Launched in viewModelScope, so the work is cancelled when the view model is cleared.
        viewModelScope.launch { StoreSlugChecker(this@StoreSettingsViewModel, followBusinessHours).check() }
    }

    /** Opens or closes the store; a closed store reopens after [openAt] (0: manually). */
    fun updateStatus(isOpen: Boolean, openAt: Int) {
        // Both arguments are passed unchanged to the loader together with this view model.
        viewModelScope.launch { StoreStatusLoader(this@StoreSettingsViewModel, isOpen, openAt).load() }
    }

    /** Opens the pro upgrade page, signed in through a one-time token. */
    fun upgradeToPro() {
        // Like the other actions, this returns immediately and does the work in a coroutine.
        viewModelScope.launch { StoreLinkFetcher(this@StoreSettingsViewModel).fetch() }
    }

    suspend fun connectCustomDomain(
        marketUrl: String,
        merchantId: String,
        isStoreOpen: Boolean,
        customDomain: String
    ): OnlineStoreState {
        // Paired with stopLoading before the return, so loading covers the remote domain check.
        this.startLoading()
        
        // Shown while the custom domain is still being configured
        var configuringState = OnlineStoreState(
            shopUrl = marketUrl,
            slug = merchantId,
            isOpen = isStoreOpen,
            canChangeSlug = true,
            canInteract = false,
            storeLinkDescription = authRepository.getString(R.string.online_store_custom_domain_info),
            domainSettingTitle = customDomain,
            domainSettingDescription = authRepository.getString(R.string.domain_configuration_in_progress),
            canChangeDomain = true,
            hasProSubscription = true
        )

        // The domain check runs on the remote source's dispatcher, not on the caller's context.
        val apiResult = withContext(domainApi.dispatcher) {
            domainApi.checkDomain(customDomain)
        }
        
        // Only a success whose status is available changes the state. A failed call or an
        // unavailable domain leaves the configuring state with canInteract false.
        apiResult.onSuccess { status: DomainStatus ->
            if (status.available) {
                // The domain name replaces both the URL and the slug, and changing either is
                // locked. For a domain named "myshop", shopUrl and slug both become "myshop" and
                // canChangeDomain becomes false.
                configuringState = configuringState.copy(
                    shopUrl = customDomain,
                    slug = customDomain,
                    canChangeSlug = false,
                    storeLinkDescription = authRepository.getString(R.string.domain_configuration_finished),
                    canChangeDomain = false
                )
            }
        }

        this.stopLoading()
        
        return configuringState
    }
}
