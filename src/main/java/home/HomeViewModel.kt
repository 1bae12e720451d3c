package home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Delivery
import com.garmevia.dralarix.data.model.Instruction
import com.garmevia.dralarix.data.model.CatalogKeys as FeatureFlags
import com.garmevia.dralarix.data.model.TableOrdering
import com.garmevia.dralarix.data.model.TableOrderingRequest
import com.google.gson.internal.x_2
import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import app.fragment.factory.DeepLinkHandler
import app.delivery4.DeliveryRepository
import app.delivery4.PaymentRepository
import app.delivery4.StoreRepository
import app.delivery3.loadingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.orders3.PaymentAvailabilityManager
import app.core.resource.ShopPreferences
import app.cart.DeliveryMethodRepository
import app.cart.ShopRepository
import app.cart.TableStatusRepository
import coroutine.OrderRepository

/**
 * Screen state for delivery and table-ordering settings: repository flows become LiveData or Flow
 * values for the view, toggle changes go back through the repositories, and user actions and
 * deep-link events become navigation calls.
 */
class HomeViewModel(
    val shopRepository: DeliveryMethodRepository,
    val deliveryRepository: TableStatusRepository,
    val orderRepository: ShopRepository,
    orderSessionRepository: OrderRepository,
    val checkoutRepository: DeliveryRepository,
    val fulfillmentRepository: StoreRepository,
    val configStore: ShopPreferences,
    countryRulesRepository: app.delivery4.ShopRepository,
    val schedulerRepository: PaymentRepository,
    val sessionRepository: DeepLinkHandler
) : AppViewModel() {

    /**
     * Obtained through a property delegate; init and onCleared use it to register and unregister
     * this instance as activeScreen.
     */
    val promotions: PaymentAvailabilityManager by x_2.a(PaymentAvailabilityManager::class.java)

    val resultLiveData = MutableLiveData<Boolean>()

    val storesFlow = shopRepository._selectedMethods

    // Delivery updates that have not been handled yet, as a list of at most one item
    val tablesLiveData = deliveryRepository.stateFlow
        .filter { !it.hasBeenHandled }
        .map { it.content }
        .map { delivery -> listOfNotNull(delivery) }
        .asLiveData()

    // Table ordering updates, only shown for F&B merchants
    val restaurantLiveData = orderRepository.tableOrdering
        .filter { !it.hasBeenHandled && fulfillmentRepository.getCachedStore()?.isFnb == true }
        .map { it.content }
        .map { tableOrdering -> listOfNotNull(tableOrdering) }
        .asLiveData()

    val isFulfillmentEnabled: Flow<Boolean> = orderSessionRepository.enabledFlow()

    /**
     * A null store counts as not F&B, so before any store is known the label uses
     * R.string.delivery.
     */
    val fulfillmentLabel: Flow<String> = fulfillmentRepository.storeState
        .map { merchant ->
            if (merchant?.isFnb == true) {
                authRepository.getString(R.string.fulfillment)
            } else {
                authRepository.getString(R.string.delivery)
            }
        }

    val providersFlow = checkoutRepository.providersState

    /**
     * A new pair is emitted whenever any of the three flows emits, but the pickup address is read
     * as a snapshot, so an address change alone does not produce a new value.
     */
    val combinedStateFlow = combine(
        checkoutRepository.providerFlow,
        providersFlow,
        checkoutRepository.weightRequiredProductsState
    ) { enabled, providers, tables ->
        val location = checkoutRepository.pickupAddressState.value

        // Both coordinates must be present; for example, a latitude with a null longitude still
        // shows the update-address note.
        val locationHasValue =
            location?.latitude != null && location.longitude != null

        // Return a Pair with both values
        enabled to app.delivery3.DeliveryConnectedState(
            productCountWithoutWeight = tables.size,
            providers = providers,
            showUpdateAddressNote = !locationHasValue
        )
    }

    val resultState = MutableStateFlow(Event<String?>(null))

    /**
     * True only when rates are available and at least one product needs a weight;
     * distinctUntilChanged keeps repeated equal results from notifying observers again.
     */
    val mediatorLiveData = combine(
        checkoutRepository.ratesFlow,
        checkoutRepository.weightRequiredProductsState
    ) { available, tables ->
        available && tables.isNotEmpty()
    }.asLiveData().distinctUntilChanged()

    /**
     * A provider without a slider logo becomes an empty string rather than being dropped, so the
     * list size always matches the provider count; no delivery info gives an empty list.
     */
    val sliderLogosFlow: Flow<List<String>> = checkoutRepository.deliveryInfoState
        .map { k ->
            k
                ?.providers
                ?.map { it.sliderLogo ?: "" }
                ?: emptyList()
        }

    /**
     * Scheduling is offered only when the country rule is on and the store is F&B; a null store
     * gives false.
     */
    val orderSchedulingFlow = combine(
        countryRulesRepository.buildCountryRulesFlow(FeatureFlags.ORDER_SCHEDULING),
        fulfillmentRepository.storeState
    ) { enabled, merchant ->
        merchant?.isFnb == true && enabled
    }

    suspend fun updateDelivery(delivery: Instruction, enabled: Boolean) {
        // Only isActive changes; every other field is sent as it is on the given pickup.
        val result = deliveryRepository.updateItemAndEmit(delivery.copy(isActive = enabled))
        // Both handlers are attached to the same result; a failure posts its message as an error,
        // and a success goes to PickupStatusLogger together with the requested state.
        result.onFailure { postError(it.message) }
        result.onSuccess(app.delivery3.PickupStatusLogger(this, enabled))
    }

    suspend fun updateTableOrdering(tableOrdering: TableOrdering, enabled: Boolean) {
        // Only the enabled flag changes: the current table count and the auto-accept setting are
        // sent as they are, so a setup with 12 tables being enabled sends 12, true and its
        // existing auto-accept value.
        val request = TableOrderingRequest(
            tableOrdering.tables.size,
            enabled,
            tableOrdering.isAutoAcceptOrderEnabled
        )
        val result = orderRepository.updateTables(request)
        result.onFailure { postError(it.message) }
        // Mirrors updateDelivery, with TableOrderingLogger receiving a successful result.
        result.onSuccess(app.delivery3.TableOrderingLogger(this, enabled))
    }

    /**
     * The two fetches run in separate coroutines, so they proceed concurrently; because
     * viewModelScope uses a supervisor job, one failing does not cancel the other.
     */
    fun startObservers() {
        viewModelScope.launch {
            deliveryRepository.fetchItemAndEmit()
        }
        viewModelScope.launch {
            orderRepository.fetchTables()
        }
    }

    /**
     * Also called by the table-ordering deep-link collector in init.
     */
    fun resetOrderOptions() {
        productRepository.navigateTo(userRepository.store.delivery.tableOrdering())
    }

    /**
     * The instruction may be null and is passed on unchanged to the edit-form destination; the
     * instruction deep-link collector calls this too.
     */
    fun setSelectedOrder(instruction: Instruction?) {
        productRepository.navigateTo(userRepository.store.delivery.deliveryFormEdit(instruction))
    }

    fun newDeliveriesAction() = productRepository.navigateTo(userRepository.store.delivery.dralarixDelivery)

    fun sendSkipEvent() = productRepository.navigateTo(userRepository.store.delivery.dralarixDelivery)

    fun setDefaultOrderOptions() = productRepository.navigateTo(userRepository.store.delivery.pickupAddresses)

    fun sendConfirmEvent() = productRepository.navigateTo(userRepository.store.delivery.productWeight)

    fun sendCancelEvent() = productRepository.navigateTo(userRepository.store.delivery.scheduledOrders)

    fun sendDeliveryEvent(delivery: Delivery) =
        productRepository.navigateTo(userRepository.store.delivery.deliveryForm(delivery, false))

    fun deliveryNavigationAction() = productRepository.navigateTo(userRepository.store.delivery.deliveryType)

    /**
     * Runs in viewModelScope, so the load is cancelled when the view model is cleared.
     */
    fun refresh() {
        viewModelScope.launch { loadingData() }
    }

    override fun onCleared() {
        // The deep-link router waits for this screen; it is gone once its view model is cleared.
        if (promotions.activeScreen === this) promotions.activeScreen = null
        super.onCleared()
    }

    init {
        // Tells the deep-link router that the delivery screen is up, so it may post its events.
        promotions.activeScreen = this
        // The fetches start as soon as the view model exists, before the view observes anything.
        startObservers()
        // Runs on the Default dispatcher, off the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            promotions.refresh()
        }

        // Load delivery methods as soon as the view model is created
        viewModelScope.launch {
            // Both calls share one coroutine, so loadingData starts only after this load returns.
            checkoutRepository.loadDralarixDelivery()
            loadingData()
        }

        viewModelScope.launch {
            // getContentIfNotHandled returns content only once per event, so a re-delivered event
            // yields null and does not open the form again.
            sessionRepository.pages.instruction
                .collectLatest { event ->
                    event.getContentIfNotHandled()?.let { setSelectedOrder(it) }
                }
        }

        viewModelScope.launch {
            // Only content that is exactly true triggers navigation; false, null or an already
            // handled event does nothing.
            sessionRepository.pages.tableOrdering
                .collectLatest { event ->
                    if (event.getContentIfNotHandled() == true) {
                        resetOrderOptions()
                    }
                }
        }
    }
}
