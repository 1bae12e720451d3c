/*
 * Drives the home screen's startup. Construction first identifies the cached merchant to
 * LaunchDarkly, then starts separate coroutines that refresh store, catalog, delivery, account and
 * printer data, re-register the merchant with Intercom, and retry two socket connections. Results
 * reach the UI through the state flows and LiveData fields, which each coroutine writes when its
 * own work finishes. The coroutines run concurrently, so no order between them is guaranteed.
 * clearData pops the navigation stack and shows the new top screen, deferring to the base
 * behaviour only when nothing is left.
 */
package app.home

import account.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.base.AppViewModel
import app.base.ViewUtils
import app.core.resource.SessionStore
import app.core.resource.ShopPreferences
import app.delivery4.DeliveryRepository
import app.delivery4.PrintManager
import app.delivery4.ShopRepository
import app.delivery4.StoreRepository
import app.delivery4.SubscriptionStore
import app.di4.Event
import app.di4.onSuccess
import app.fragment.factory.IntercomLauncher
import app.orders.CardsViewModel as OrderRepository
import app.orders3.CheckoutViewModel
import app.orders3.OrderSocketManager
import app.orders3.PaymentAvailabilityManager
import app.paging.ProductRepository
import app.tour.DeliveryFormFragment
import app.tour.DemoOrderTour
import app.tour.HomeTour
import com.garmevia.dralarix.data.model.User
import com.launchdarkly.sdk.ContextKind
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDValue
import com.launchdarkly.sdk.android.LDClient
import g3.AppContext
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import navigation.NavigationStack

/**
 * Home screen view model; also handles going back through the navigation stack.
 */
class HomeViewModel(
    val screen: NavigationStack.Screen?,
    val backStack: NavigationStack,
    val merchantRepository: StoreRepository,
    val sessionStore: SessionStore,
    val localeProvider: AuthRepository,
    val preferenceStore: ShopPreferences,
    val languageRepository: ShopRepository,
    private val pushRepository: ProductRepository,
    private val cartRepository: DeliveryRepository,
    private val orderRepository: OrderRepository,
    private val accountRepository: AccountRepository,
    val featureFlags: SubscriptionStore,
    private val appContext: AppContext,
    val chatState: CheckoutViewModel,
    private val userSession: PaymentAvailabilityManager,
    val intercomManager: IntercomLauncher,
    val permissionsProvider: DemoOrderTour,
    val alertsProvider: HomeTour,
    private val onboardingRepository: PrintManager,
    private val syncManager: OrderSocketManager
) : AppViewModel() {
    /**
     * Events forwarded from [chatState].
     */
    val events = MutableLiveData<Int>()
    /**
     * Selected language tag
     */
    val selectedLanguage = MutableStateFlow<String?>(null)
    /**
     * Push notification dialog visible state
     */
    val pushDialogVisible = MutableStateFlow(Event(false))
    /**
     * Email prompt visible state
     */
    val emailPromptVisible = MutableStateFlow(Event(false))
    /**
     * Account state
     */
    val accountState: StateFlow<Pair<DeliveryFormFragment.AccountType, String>?> = permissionsProvider.state
    var job: Job? = null
    init {
        // Runs synchronously before any coroutine starts, so the feature-flag context is built
        // from cached data only; with no cached store no identify call is made.
        val merchant = merchantRepository.getCachedStore()
        if (merchant != null) {
            // Set merchant context
            val base = "merchant-key-" + merchant.id
            // The context key is built from the merchant id under the "merchant" context kind; for
            // example, id 42 gives "merchant-key-42".
            var builder = LDContext.builder(ContextKind.of("merchant"), base)
            builder.name(merchant.slug)
            // country
            val country = merchant.country?.takeUnless { it.isBlank() }
            if (country != null) {
                builder = builder.set("country", LDValue.of(country))
            }
            // Seller category
            merchant.sellerCategory?.let { category ->
                builder = builder.set("seller_category", LDValue.of("${category}"))
            }
            val context = builder.build()
            val client = LDClient.get()
            client.identify(context)
        }
        // Runs on Dispatchers.Default, and the steps inside are sequential, so the Intercom
        // registration happens only after fetchStore and refreshStatus have returned.
        viewModelScope.launch(Dispatchers.Default) {
            // Read merchant information
            merchantRepository.fetchStore().onSuccess {
                // Update locale if needed
                if (languageRepository.language != it.language) {
                    languageRepository.language = it.language
                    selectedLanguage.value = it.language
                }
            }
            merchantRepository.refreshStatus()
            // Logging out first clears any previously registered Intercom user before the current
            // merchant is registered below.
            Intercom.client().logout()
            val tracker = intercomManager.prefs
            // Read information to register
            val merchant = tracker.getCachedStore()
            val attrBuilder = UserAttributes.Builder()
                .withCustomAttribute("merchant_type", "AcmeStoreEC")
            if (merchant?.isFnb == true) {
                attrBuilder.withCustomAttribute("shop_industry", "F_B")
            }
            // Blank email falls back to the contact email, a missing one to empty
            val emailAddress = merchant?.email?.let { if (it.isBlank()) merchant.contactEmail else it } ?: ""
            val attributes = attrBuilder
                .withEmail(emailAddress)
                .withName(tracker.getCachedStore()?.storeName ?: intercomManager.dimens.getOrCreateUuid())
                .withPhone(intercomManager.env.getPhone())
                .build()
            val registration = Registration.create()
                .withUserId(tracker.getCachedStore()?.id?.toString() ?: intercomManager.dimens.getOrCreateUuid())
                .withUserAttributes(attributes)
            // Log the user in with Intercom
            Intercom.client().loginIdentifiedUser(registration)
            userSession.refresh()
            // Track media source on launch
            languageRepository.trackMediaSource()
        }
        // Refresh product data to load products
        viewModelScope.launch {
            with (pushRepository) {
                loadFilters()
                reloadCatalogData()
            }
        }
        // Refresh deliveries
        viewModelScope.launch {
            with (cartRepository) {
                loadDralarixDelivery()
                refreshDelivery()
            }
        }
        // Refresh account data including contact email
        viewModelScope.launch {
            accountRepository.refreshAccount()
            // Check notification settings
            accountRepository.fetchNotificationSettings()
            // Check if email address was filled
            val info = accountRepository.accountState.value as User
            val merchant = info.emailAddress
            if ((merchant == null) || merchant.isBlank()) {
                emailPromptVisible.value = Event(true)
            }
        }
        // Load printers and wait for the connection
        viewModelScope.launch {
            // fetchPrinters completes before the printer socket retry loop starts, so the
            // connection attempts never overlap with loading the printer list.
            onboardingRepository.fetchPrinters()
            awaitChatReady()
        }
        viewModelScope.launch {
            awaitSyncReady()
        }
        // Older than 24h? Display prompt to enable push notifications
        viewModelScope.launch {
            // Sleep for 5 seconds
            delay(5_000)
            // Check if time is up
            val currentTime = System.currentTimeMillis()
            // A missing timestamp reads as 0, so the elapsed-time check always passes on the first
            // run.
            val lastEvent = preferenceStore.preferences.getLong("pushNotificationDialogShownTime", 0)
            // 86_400_000 ms is 24 hours; for example, a dialog shown 23 hours ago gives 82_800_000
            // and keeps the dialog hidden.
            val showAfterOneDay = (currentTime - lastEvent) >= 86_400_000
            // Return true if dialog should be displayed
            val enablePushNotifications = appContext.areNotificationsEnabled()
            // The dialog is requested only while notifications are disabled, and the event is
            // emitted even when its value is false.
            val showPushDialog = (!enablePushNotifications) && showAfterOneDay
            pushDialogVisible.value = Event(showPushDialog)
            // Update time
            if (showPushDialog) {
                // commit() writes synchronously, and the stored time starts a new 24-hour window
                // only when the dialog was actually requested.
                preferenceStore.preferences.edit().putLong("pushNotificationDialogShownTime",
                    System.currentTimeMillis()
                ).commit()
            }
        }
        // Forward chat events to the home screen
        viewModelScope.launch {
            // collect suspends while the flow keeps emitting, so this coroutine can run until
            // viewModelScope is cancelled; postValue allows the forwarding to happen from any
            // thread.
            chatState.events.collect {
                ViewUtils.asMutable(events).postValue(it)
            }
        }
        viewModelScope.launch(Dispatchers.Default) {
            // Runs the token sync on the Default dispatcher, passing in this view model.
            PushTokenSyncCoroutine(this@HomeViewModel).run()
        }
        if (!permissionsProvider.isStarted()) {
            viewModelScope.launch {
                delay(1250)
            }
        }
    }
    /**
     * Makes at most five connect attempts, 10 seconds apart, and so stops after about 50 seconds.
     * If the socket already reports connected, connect is never called. Nothing is returned, so
     * callers learn only that the wait finished, not whether it succeeded.
     */
    private suspend fun awaitSyncReady() {
        var retryCount = 0
        var connected = syncManager.isConnected.value
        while ((!connected) && (retryCount < 5)) {
            syncManager.connect()
            // Wait 10 seconds between attempts
            delay(10_000)
            retryCount++
            connected = syncManager.isConnected.value
        }
    }
    /**
     * Uses the same bounded retry as awaitSyncReady, applied to the printer web socket through
     * connectWebSocket.
     */
    private suspend fun awaitChatReady() {
        var retryCount = 0
        var connected = onboardingRepository.isConnected.value
        while (!connected && (retryCount < 5)) {
            onboardingRepository.connectWebSocket()
            // Wait 10 seconds between attempts
            delay(10_000)
            retryCount++
            connected = onboardingRepository.isConnected.value
        }
    }

    /**
     * Treats the stack as a history. With screens [A, B, C] it pops C and shows B. With only [A]
     * it pops A, and since the stack is then empty, it calls the base clearData. An already empty
     * stack goes straight to the base behaviour.
     */
    override fun clearData() {
        // Captures the base implementation so the empty-stack branch below can call it.
        val onEmpty = { super.clearData() }
        // Drop the current screen; fall back to the default behaviour once the stack is empty
        val stack = backStack.screens
        if (!stack.isEmpty()) {
            stack.pop()
        }
        if (stack.empty()) {
            onEmpty.invoke()
        } else {
            val remaining = stack.peek()
            backStack.show(remaining)
        }
    }
}
