package home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Delivery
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
import dialog.DialogState
import events.AppEvents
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
import repository.ShopRepository
import app.cart.TableStatusRepository
import coroutine.OrderRepository

class HomeViewModel(
    val shopRepository: DeliveryMethodRepository,
    val deliveryRepository: TableStatusRepository,
    val orderRepository: ShopRepository,
    orderSessionRepository: OrderRepository,
    val checkoutRepository: DeliveryRepository,
    val fulfillmentRepository: StoreRepository,
    val configStore: ShopPreferences,
    schedulerRepository: PaymentRepository,
    val sessionRepository: DeepLinkHandler,
    val appEvents: AppEvents
) : AppViewModel() {

    val promotions: PaymentAvailabilityManager by x_2.a(PaymentAvailabilityManager::class.java)

    val resultLiveData = MutableLiveData<List<Delivery>>()

    val storesFlow = shopRepository.stateFlow

    // Delivery updates that have not been handled yet, as a list of at most one item
    val tablesLiveData = deliveryRepository.deliveryEvent
        .filter { !it.hasBeenHandled }
        .map { it.content }
        .map { delivery -> listOfNotNull(delivery) }
        .asLiveData()

    // Table ordering updates, only shown for F&B merchants
    val restaurantLiveData = orderRepository.tableOrderingEvent
        .filter { !it.hasBeenHandled && fulfillmentRepository.currentMerchant()?.isFnb == true }
        .map { it.content }
        .map { tableOrdering -> listOfNotNull(tableOrdering) }
        .asLiveData()

    val isFulfillmentEnabled: Flow<Boolean> = orderSessionRepository.enabledFlow()

    /**
     * A null merchant falls back to the delivery label.
     */
    val fulfillmentLabel: Flow<String> = fulfillmentRepository.merchantFlow
        .map { merchant ->
            if (merchant?.isFnb == true) {
                resources().getString(R.string.fulfillment)
            } else {
                resources().getString(R.string.delivery)
            }
        }

    val providersFlow = checkoutRepository.providersState

    val combinedStateFlow = combine(
        checkoutRepository.providerFlow,
        providersFlow,
        checkoutRepository.weightRequiredProductsState
    ) { enabled, providers, tables ->
        val location = checkoutRepository.pickupAddressState.value

        // Both coordinates must be non-null to count as a location, so requestOrderSuccess is true
        // whenever either one is missing.
        val locationHasValue =
            location?.latitude != null && location.longitude != null

        // Return a Pair with both values
        enabled to app.delivery3.DeliveryConnectedState(
            productCountWithoutWeight = tables.size,
            providers = providers,
            showUpdateAddressNote = !locationHasValue
        )
    }

    val resultState = MutableStateFlow(Event<DialogState.Message?>(null))

    /**
     * True only when table ordering is available and at least one table exists;
     * distinctUntilChanged keeps observers from firing again for an unchanged value.
     */
    val mediatorLiveData = combine(
        checkoutRepository.ratesFlow,
        checkoutRepository.weightRequiredProductsState
    ) { available, tables ->
        available && tables.isNotEmpty()
    }.asLiveData().distinctUntilChanged()

    /**
     * A provider without a slider logo maps to an empty string, so the list stays the same length
     * as the providers list. A null config gives an empty list.
     */
    val sliderLogosFlow: Flow<List<String>> = checkoutRepository.deliveryInfoState
        .map { k ->
            k
                ?.providers
                ?.map { it.sliderLogo ?: "" }
                ?: emptyList()
        }

    /**
     * Scheduling shows only when the feature flag is on and the merchant is F&B; a null merchant
     * gives false.
     */
    val orderSchedulingFlow = combine(
        schedulerRepository.orderScheduling(FeatureFlags.ORDER_SCHEDULING),
        fulfillmentRepository.merchantFlow
    ) { enabled, merchant ->
        merchant?.isFnb == true && enabled
    }

    suspend fun updateDelivery(delivery: Delivery, enabled: Boolean) {
        // Only isEnabled changes; every other field is sent as it is on the given delivery.
        val result = deliveryRepository.update(delivery.copy(isEnabled = enabled))
        result.onFailure { postError(it) }
        result.onSuccess { showStatusChanged(enabled) }
    }

    suspend fun updateTableOrdering(tableOrdering: TableOrdering, enabled: Boolean) {
        // The table count and the auto-accept setting are sent unchanged, so only the enabled
        // state changes.
        val request = TableOrderingRequest(
            tableOrdering.tables.size,
            enabled,
            tableOrdering.isAutoAcceptOrderEnabled
        )
        val result = orderRepository.updateTableOrdering(request)
        result.onFailure { postError(it) }
        result.onSuccess { showStatusChanged(enabled) }
    }

    fun startObservers() {
        // Each load runs in its own coroutine, so neither waits for the other.
        viewModelScope.launch {
            deliveryRepository.load()
        }
        viewModelScope.launch {
            orderRepository.load()
        }
    }

    fun resetOrderOptions() {
        router().navigate(directions().home().settings.orderScheduling())
    }

    fun setSelectedOrder(instruction: Delivery) {
        router().navigate(directions().home().settings.deliveryDetails(instruction))
    }

    fun clearData() {
        router().navigate(directions().home().settings.deliveryMethods)
        router().navigate(directions().home().settings.tableOrdering)
    }

    init {
        startObservers()
        // Runs on Dispatchers.Default, off the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            promotions.refresh()
        }

        // Load delivery methods as soon as the view model is created
        viewModelScope.launch {
            checkoutRepository.loadDralarixDelivery()
        }

        viewModelScope.launch {
            // getContentIfNotHandled makes each event navigate at most once, even if the flow
            // emits it again.
            appEvents.settings.deliverySelected
                .collectLatest { event ->
                    event.getContentIfNotHandled()?.let { setSelectedOrder(it) }
                }
        }

        viewModelScope.launch {
            appEvents.settings.orderSchedulingRequested
                .collectLatest { event ->
                    if (event.getContentIfNotHandled() == true) {
                        resetOrderOptions()
                    }
                }
        }
    }
}
