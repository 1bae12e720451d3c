/*
 * Holds the order-report filter selection and exposes it as flows for a filter screen. filterState
 * is seeded once from the repository's saved filters and then changes only through generateReport.
 * Each selected list and the period are derived from it, and each list is paired with the
 * repository's full set of options for that kind. applyFilter writes a new selection into
 * filterState and then saves it to the repository, and resetFilter goes through applyFilter with
 * empty sets.
 */
package app.report.orders

import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.order.model.DateRange
import app.orders.OrderFilterRepository
import app.orders.CardsViewModel as OrderRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrderReportViewModel(
    val repository: OrderFilterRepository,
    orderRepository: OrderRepository,
) : AppViewModel() {
    /**
     * Takes a single snapshot of the saved filters when the view model is built, so later changes
     * in the repository do not reach this state.
     */
    val filterState = MutableStateFlow(repository.getFilters().value)

    val paymentStatuses = filterState.map { it.paymentStatuses }.toStateFlow(emptyList())
    /**
     * Emits a (selected, all) pair again whenever either the selection or the repository's option
     * list changes; the three similar pairs below work the same way.
     */
    val paymentStatusesAndTypes = paymentStatuses
        .combine(repository.paymentStatuses) { selected, all -> selected to all }

    val fulfillmentStatuses = filterState.map { it.fulfillmentStatuses }.toStateFlow(emptyList())
    val fulfillmentStatusesAndMethods = fulfillmentStatuses
        .combine(repository.fulfillmentStatuses) { selected, all -> selected to all }

    val fulfillmentMethods = filterState.map { it.fulfillmentMethods }.toStateFlow(emptyList())
    val fulfillmentMethodsAndTypes = fulfillmentMethods
        .combine(repository.fulfillmentMethods) { selected, all -> selected to all }

    val paymentTypes = filterState.map { it.paymentTypes }.toStateFlow(emptyList())
    val paymentTypesAndOptions = paymentTypes
        .combine(repository.paymentTypes) { selected, all -> selected to all }

    /**
     * True when either repository list is non-empty, whatever is selected in filterState.
     */
    val hasFulfillmentSelection = combine(
        repository.paymentStatuses,
        repository.fulfillmentStatuses,
    ) { paymentsStatuses, fulfillmentsStatues ->
        paymentsStatuses.isNotEmpty() || fulfillmentsStatues.isNotEmpty()
    }
    val hasPaymentSelection = combine(
        repository.paymentTypes,
        repository.fulfillmentMethods,
    ) { paymentTypes, fullfillmentMethods ->
        paymentTypes.isNotEmpty() || fullfillmentMethods.isNotEmpty()
    }
    /**
     * distinctUntilChanged stops a new filter copy that keeps the same period from emitting that
     * period again, even when other fields changed.
     */
    val period = filterState.map { it.period }.distinctUntilChanged().toStateFlow(DateRange.ALL_TIME)

    fun generateReport(
        paymentStatuses: List<String>,
        fulfillmentStatuses: List<String>,
        fulfillmentMethods: List<String>,
        paymentsTypes: List<String>,
        period: DateRange,
    ) {
        // Each list replaces the stored one in full, and any field not named in copy keeps its
        // current value.
        viewModelScope.launch {
            filterState.value = filterState.value.copy(
                paymentTypes = paymentsTypes,
                paymentStatuses = paymentStatuses,
                fulfillmentStatuses = fulfillmentStatuses,
                fulfillmentMethods = fulfillmentMethods,
                period = period,
            )
        }
    }

    /**
     * Takes the filter dialog's selection: the filter state is updated as by [generateReport] and
     * the result is saved in the repository, which the order list reads. The save is not
     * cancelled when the dialog closes right after this call and clears this view model.
     */
    fun applyFilter(
        period: DateRange,
        paymentStatuses: Set<String>,
        paymentMethods: Set<String>,
        fulfillmentStatuses: Set<String>,
        fulfillmentMethods: Set<String>,
    ) {
        // Set arguments become lists for generateReport, whose parameter order differs:
        // paymentMethods goes into paymentsTypes, and an empty set becomes an empty list that
        // clears that filter.
        generateReport(paymentStatuses.toList(), fulfillmentStatuses.toList(), fulfillmentMethods.toList(), paymentMethods.toList(), period)
        // Reads filterState when this coroutine runs, not at call time; it is launched after the
        // update coroutine started by generateReport on the same scope.
        viewModelScope.launch { withContext(NonCancellable) { repository.saveFilters(filterState.value) } }
    }

    /** Clears every filter and the period (all time), and saves that. */
    fun resetFilter() {
        applyFilter(DateRange.ALL_TIME, emptySet(), emptySet(), emptySet(), emptySet())
    }
}
