/*
 * Drives the order list screen. The saved order filter from OrderFilterRepository is held as
 * filterState, and most screen state is derived from it with map and combine: active-filter flags,
 * counts, status chips, the sort chip, empty-list text and the paged rows. Changes to the filter
 * go back through the repository (saveFilters, applyFilterType) rather than being set on
 * filterState directly. The init blocks start background refreshes on Dispatchers.IO and collect
 * socket events that open an order or show export progress, while actions hand off to small helper
 * objects.
 */
package app.orders2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import app.base.AppViewModel
import app.base.asMutable
import app.core.resource.ShopPreferences
import app.di4.Event
import app.di4.Outcome
import app.di4.onSuccess
import app.delivery4.FilteredFlow as FeatureFlagFlow
import app.delivery4.PrintManager
import app.delivery4.ShopRepository
import app.delivery4.StoreRepository
import app.order.model.DateRange
import app.order.model.FulfillmentFilterItem
import app.order.model.OrderFilter
import app.order.model.OrderProductStatus
import app.order.model.OrderRow
import app.order.model.toOrderItem
import app.order.model.toOrderListItem
import app.orders.OrderFilterRepository
import app.orders.CardsViewModel as OrderRepository
import app.orders3.CheckoutViewModel
import app.orders3.OrderSocketManager
import app.tour.DemoOrderTour
import app.tour.DeliveryFormFragment as DemoTourStep
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.CatalogKeys as FeatureFlags
import com.garmevia.dralarix.data.model.OrderAvailableFilter
import com.garmevia.dralarix.data.model.Ordering
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import java.io.File

/**
 * shopRepository is only read while building feature-flag flows during construction, so it is a
 * plain constructor parameter rather than a stored property.
 */
class OrderListViewModel(
    val orderRepository: OrderRepository,
    val orderFilterRepository: OrderFilterRepository,
    val checkoutViewModel: CheckoutViewModel,
    val preferences: ShopPreferences,
    val storeRepository: StoreRepository,
    shopRepository: ShopRepository,
    val printManager: PrintManager,
    val demoOrderTour: DemoOrderTour,
    val orderSocketManager: OrderSocketManager
) : AppViewModel() {

    /**
     * Rows for the current filter, with date headers; cachedIn keeps loaded pages in
     * viewModelScope, so a screen that collects again does not restart paging.
     */
    val pagedOrders: Flow<PagingData<OrderRow>>
    /**
     * Seeded with the repository's current filter, so filterState.value is usable as soon as
     * construction ends.
     */
    val filterState: StateFlow<OrderFilter>
    val filteredOrdersFlow: Flow<Boolean>
    val archivingAndFilterFlow: Flow<Boolean>
    val showArchivingDialog: Flow<Boolean>
    /**
     * Null when the filter cannot be shown as a single status chip.
     */
    val sortState: StateFlow<OrderProductStatus?>
    val filterCountFlow: Flow<Int>
    val hasActiveFilters: StateFlow<Boolean>
    val scheduledOrderFlow: Flow<Boolean>
    val notCreatedDateFlow: Flow<Boolean>
    val fulfillmentFilterItems: Flow<List<FulfillmentFilterItem>>
    val filterSummary: StateFlow<Pair<DemoTourStep.AccountType, String>?>

    val exportEnabled: StateFlow<Boolean>
    val exportAvailable: FeatureFlagFlow

    /**
     * Written with postValue, so it can be posted from the IO coroutines below.
     */
    val exportProgress = MutableLiveData<Event<Boolean>>()
    /**
     * Starts as Event(null), so a new collector first receives an event with no order in it.
     */
    val selectedOrder = MutableStateFlow<Event<OrderRow.Item?>>(Event(null))
    val pdfDownloadResult = MutableLiveData<Event<File>>()

    /**
     * A leading minus marks the descending form of each key; notCreatedDateFlow compares against
     * "-created_date".
     */
    val orderingOptions = listOf(
        Ordering("order_id", authRepository.getString(R.string.ordering_by_id_asc)),
        Ordering("-order_id", authRepository.getString(R.string.ordering_by_id_desc)),
        Ordering("created_date", authRepository.getString(R.string.ordering_by_date_asc)),
        Ordering("-created_date", authRepository.getString(R.string.ordering_by_date_desc)),
        Ordering("amount", authRepository.getString(R.string.ordering_by_amount_asc)),
        Ordering("-amount", authRepository.getString(R.string.ordering_by_amount_desc))
    )

    init {
        val filters = orderFilterRepository.getFilters()
        filterState = filters.toStateFlow(filters.value)

        hasActiveFilters = filterState.map {
            // Search text and the scheduled tab do not count as active filters; only the four
            // lists and a period other than ALL_TIME do.
            it.paymentStatuses.isNotEmpty() || it.paymentTypes.isNotEmpty() || it.fulfillmentStatuses.isNotEmpty() || it.fulfillmentMethods.isNotEmpty() || it.period != DateRange.ALL_TIME
        }.toStateFlow(false)

        // The tabs show only when the repository's scheduling flag and the country rule are both
        // true.
        filteredOrdersFlow = combine(orderFilterRepository.schedulingEnabled, shopRepository.buildCountryRulesFlow(FeatureFlags.ORDER_SCHEDULING)) { a, b -> a && b }

        scheduledOrderFlow = filterState.map { it.showScheduledOrder }

        filterCountFlow = filterState.map {
            // For example, two payment statuses, one fulfillment method and any period other than
            // ALL_TIME give 2 + 1 + 1 = 4.
            it.paymentStatuses.size + it.paymentTypes.size + it.fulfillmentStatuses.size + it.fulfillmentMethods.size + if (it.period == DateRange.ALL_TIME) 0 else 1
        }

        fulfillmentFilterItems = combine(
            filterState,
            orderFilterRepository.fulfillmentStatuses,
            checkoutViewModel.uiStateFlow
        ) { selectedFilter, options, total ->
            val list: MutableList<FulfillmentFilterItem>
            // On the scheduled tab every count is 0, so the stable sort below keeps the order ALL,
            // PENDING, ACCEPTED.
            if (selectedFilter.showScheduledOrder) {
                // Scheduled orders only offer "all", pending and accepted, without counts
                list = arrayListOf(FulfillmentFilterItem(OrderAvailableFilter.FilterOption("ALL", authRepository.getString(R.string.order_fulfillment_all)), 0))
                options.firstOrNull { it.value == "PENDING" }?.let {
                    list.add(FulfillmentFilterItem(it, 0))
                }
                options.firstOrNull { it.value == "ACCEPTED" }?.let {
                    list.add(FulfillmentFilterItem(it, 0))
                }
            } else {
                // Counts come from the totals keyed by each option's value; an option with no
                // entry shows 0.
                list = options.map {
                    FulfillmentFilterItem(it, total.fulfillmentStatuses.getOrDefault(it.value, 0))
                }.toMutableList()
                val all = OrderAvailableFilter.FilterOption("ALL", authRepository.getString(R.string.order_fulfillment_all))
                // ALL goes first and carries the sum, e.g. PENDING 3 and ACCEPTED 2 give ALL 5;
                // with non-negative counts it stays first after sorting, since ties keep their
                // order.
                list.add(0, FulfillmentFilterItem(all, list.sumOf { it.count }))
            }
            list.sortedByDescending { it.count }
        }

        sortState = filterState.map {
            if (it.paymentStatuses.isEmpty() && it.paymentTypes.isEmpty() && it.fulfillmentMethods.isEmpty() && it.period == DateRange.ALL_TIME) {
                // A single stored status must match an OrderProductStatus constant name exactly,
                // because valueOf throws otherwise.
                if (it.fulfillmentStatuses.isEmpty()) OrderProductStatus.ALL
                else if (it.fulfillmentStatuses.size == 1) OrderProductStatus.valueOf(it.fulfillmentStatuses.first())
                else null
            } else null
        }.toStateFlow(null)

        // True unless the list is sorted by newest created date first.
        notCreatedDateFlow = filterState.map { it.sort != "-created_date" }

        // transformLatest cancels the previous pager's emission when the filter changes, so only
        // pages for the newest filter reach the screen.
        pagedOrders = filterState.transformLatest { filter ->
            val pager = Pager(PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 50)) {
                orderFilterRepository.ordersPagingSource(filter)
            }
            emitAll(
                pager.flow
                    .map { data ->
                        val rows: PagingData<OrderRow> = data.map { item -> item.toOrderItem(authRepository) as OrderRow.Item }
                        rows
                    }
                    .map { data ->
                        // Insert a date header wherever the (scheduled) date changes
                        data.insertSeparators { before, after ->
                            val next = after as? OrderRow.Item
                            val previous = before as? OrderRow.Item
                            // The scheduled tab groups rows by scheduledDate and the other tab by
                            // date, so the header key must match the tab the filter is on.
                            if (filter.showScheduledOrder) {
                                if (next != null && previous?.scheduledDate != next.scheduledDate) {
                                    // The first argument is false only for the top header (nothing
                                    // before it); after the last item next is null, so no header
                                    // is added.
                                    OrderRow.Section(previous != null, next.scheduledDate)
                                } else null
                            } else if (next != null && previous?.date != next.date) {
                                OrderRow.Section(previous != null, next.date)
                            } else null
                        }
                    }
            )
        }.cachedIn(viewModelScope)

        // Offer auto-archiving at most twice and no more than once a day
        showArchivingDialog = combine(checkoutViewModel.commands, shopRepository.buildCountryRulesFlow(FeatureFlags.ORDER_ARCHIVING)) { count, enabled ->
            val prefs = preferences.preferences
            // A missing key reads as 0, so the first check sees the whole current time as elapsed
            // and passes the one-day test.
            val sinceLastShown = System.currentTimeMillis() - prefs.getLong("orderArchivingDialogLastShownTime", 0L)
            val shownCount = prefs.getInt("orderArchivingDialogShownCount", 0)
            // Shows only when the count is at least 5, 86,400,000 ms (24 hours) have passed,
            // auto-archiving is off (no merchant counts as off), it was shown fewer than 2 times,
            // and the country rule allows archiving.
            val show = count >= 5 && sinceLastShown >= 86_400_000L &&
                !(preferences.getMerchant()?.isAutoArchiveOrderEnabled ?: false) && shownCount < 2 && enabled
            if (show) {
                val newCount = prefs.getInt("orderArchivingDialogShownCount", 0) + 1
                // commit writes synchronously, so the next evaluation already sees the raised
                // count and the new time.
                prefs.edit().putInt("orderArchivingDialogShownCount", newCount).commit()
                prefs.edit().putLong("orderArchivingDialogLastShownTime", System.currentTimeMillis()).commit()
            }
            show
        // One evaluation per count update, seen alike by every collector (the prompt, the list's notices): the
        // evaluation records the prompt as shown, so each collector's own evaluation left only the first with true.
        }.distinctUntilChanged().shareIn(viewModelScope, SharingStarted.WhileSubscribed())

        // The archiving entry shows only when the repository flag and the archiving country rule
        // are both true.
        archivingAndFilterFlow = combine(orderRepository.hasSolleLio, shopRepository.buildCountryRulesFlow(FeatureFlags.ORDER_ARCHIVING)) { a, b -> a && b }

        exportEnabled = orderRepository.hasCompletedOrders
        exportAvailable = shopRepository.buildCountryRulesFlow(FeatureFlags.ORDER_EXPORT)

        filterSummary = demoOrderTour.state

        // Runs in one coroutine, so refreshSolleLio finishes before completed orders are
        // refreshed.
        viewModelScope.launch(Dispatchers.IO) {
            orderRepository.refreshSolleLio()
            orderRepository.refreshCompletedOrders(null)
        }
        viewModelScope.launch(Dispatchers.IO) {
            val summary = orderRepository.getOrderSummary()
            // On failure nothing is saved, and the filters keep whatever the repository already
            // held.
            if (summary is Outcome.Success) {
                orderFilterRepository.saveAvailableFilters(summary.data)
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            orderFilterRepository.refreshSchedulingEnabled()
        }
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels handling of an earlier status event when a new one arrives.
            orderSocketManager.orderStatusFlowReadOnly.collectLatest { event ->
                event.getContentIfNotHandled()?.let { showExportProgress() }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Null ids are dropped; each fetched order is published as a new selectedOrder event
            // for the screen to open.
            orderSocketManager.orderEventFlowAlias.filterNotNull().collectLatest { orderId ->
                orderRepository.fetchOrder(orderId).onSuccess {
                    selectedOrder.value = Event(it.toOrderListItem().toOrderItem(authRepository))
                }
            }
        }
    }

    fun updateOrder(order: OrderRow.Item) {
        // The handler is subscribed before the detail opens, so the order it sends back updates the row.
        productRepository.setResultListener("update_orders", OrderResultHandler(this))
        productRepository.navigateTo(userRepository.order.orderDetail(order.id))
    }

    /**
     * Starts the loading state before posting, so the screen's progress indicator and the loading
     * state begin together.
     */
    fun showExportProgress() {
        checkoutViewModel.startLoading()
        exportProgress.asMutable().postValue(Event(true))
    }

    // The order list screen (OrderListFragment) reads these under its own names.
    val orderFlow get() = pagedOrders
    val filter get() = filterState
    val hasSolleLio get() = archivingAndFilterFlow
    val canEnableArchiving get() = showArchivingDialog
    val isScheduledOnly get() = scheduledOrderFlow
    val fulfillmentFilterCount get() = filterCountFlow
    val fulfillmentStatusFilter get() = sortState
    val statusFilter get() = fulfillmentFilterItems
    // The tabs (orders / scheduled) show only while scheduling is available.
    val isReceipt get() = filteredOrdersFlow
    val notice get() = filterSummary
    val shareFile get() = pdfDownloadResult
    /**
     * Each read of this getter builds a new combined flow, true only when completed orders exist
     * and export is allowed.
     */
    val canExportOrders: Flow<Boolean> get() = combine(exportEnabled, exportAvailable) { a, b -> a && b }
    val canExportReceipts: Flow<Boolean> get() = canExportOrders

    /** What the screen keeps across its views (the last search). */
    val savedStateHandle = SavedStateHandle()

    /** Index up to which the screen drops the rows it shows; nothing posts it yet. */
    val removeOrderRowItemsUpToIndex = MutableLiveData<Int>()

    /** The connect-printer notice shows while printers are on and it has not been closed. */
    val canShowEnablePrintingNotice = MutableStateFlow(
        FeatureFlags.isEnabled(FeatureFlags.PRINTERS) &&
            !preferences.preferences.getBoolean("is_order_connect_printer_shown", false)
    )

    /**
     * False until the demo-order check in the init block below succeeds; on failure it stays
     * false.
     */
    val areDemoOrdersPresent = MutableStateFlow(false)

    /** The demo-order prompt shows while demo orders exist and their tour was neither started nor skipped. */
    val demoOrdersPrompt: Flow<Boolean> = combine(areDemoOrdersPresent, demoOrderTour.state) { present, _ ->
        present && !demoOrderTour.isStarted() && !demoOrderTour.isSkipped()
    }

    /** What the empty list says: a filter, the scheduled tab, or a search is in use. */
    data class EmptyListState(val isHaveFilter: Boolean, val isReceipt: Boolean, val isItems: Boolean, val isItemPartialMatch: Boolean)

    /**
     * Both search flags are true together whenever the search text is non-empty.
     */
    val emptyListState: Flow<EmptyListState> = combine(filterState, hasActiveFilters) { filter, active ->
        EmptyListState(active, filter.showScheduledOrder, !filter.search.isNullOrEmpty(), !filter.search.isNullOrEmpty())
    }

    /**
     * Runs after every property declared above it, so areDemoOrdersPresent already exists when the
     * result arrives.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            orderRepository.hasDemoOrders().onSuccess { areDemoOrdersPresent.value = it }
        }
    }

    /** Closing the connect-printer notice keeps it closed. */
    fun showEnablePrintingNotice() {
        // apply writes to storage in the background, while the flow update on the next line hides
        // the notice at once.
        preferences.preferences.edit().putBoolean("is_order_connect_printer_shown", true).apply()
        canShowEnablePrintingNotice.value = false
    }

    fun search(query: String?) {
        // Runs in viewModelScope, so a search still in progress is cancelled along with the
        // ViewModel.
        viewModelScope.launch { ApplySearchLambda(this@OrderListViewModel, query)() }
    }

    /**
     * Runs in the caller's coroutine, so the caller decides its scope and dispatcher.
     */
    suspend fun changeOrdering(ordering: Ordering) = ApplySortLambda(ordering, this)()

    suspend fun resetCombinedFulfillment() = ResetFiltersLambda(this)()

    /**
     * Passes the current tab, so the chosen status applies to the list the user is looking at.
     */
    suspend fun applyFilter(status: OrderProductStatus) =
        orderFilterRepository.applyFilterType(status, filterState.value.showScheduledOrder)

    /** Tab 1 shows the scheduled orders, tab 0 the others. */
    fun showReceipts(scheduled: Boolean) {
        // copy keeps every other filter field and changes only the tab.
        viewModelScope.launch { orderFilterRepository.saveFilters(filterState.value.copy(showScheduledOrder = scheduled)) }
    }

    /** Moves the order on from the status its row shows (accept, ship, ready, complete) and republishes it, so its row updates. */
    suspend fun reloadOrderItem(order: OrderRow.Item) = OrderItemLoader(this, order)(viewModelScope)

    /**
     * Suspends until the export helper finishes, in the caller's coroutine.
     */
    suspend fun createReceipt(order: OrderRow.Item) = OrderExportAction(this, order).export()
}
