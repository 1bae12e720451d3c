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
import kotlinx.coroutines.launch

class OrderReportViewModel(
    val repository: OrderFilterRepository,
    orderRepository: OrderRepository,
) : AppViewModel() {
    /**
     * Seeded once from the repository's current filters. Later repository changes do not reach
     * this flow, and generateReport writes only here.
     */
    val filterState = MutableStateFlow(repository.getFilters().value)

    val paymentStatuses = filterState.map { it.paymentStatuses }.toStateFlow(emptyList())
    /**
     * Pairs the selected statuses with the full list. It emits only after both sides have a value,
     * then again whenever either changes.
     */
    val paymentStatusesAndTypes = paymentStatuses
        .combine(repository.paymentStatuses.value) { selected, all -> selected to all }

    val fulfillmentStatuses = filterState.map { it.fulfillmentStatuses }.toStateFlow(emptyList())
    val fulfillmentStatusesAndMethods = fulfillmentStatuses
        .combine(repository.fulfillmentStatuses.value) { selected, all -> selected to all }

    val fulfillmentMethods = filterState.map { it.fulfillmentMethods }.toStateFlow(emptyList())
    val fulfillmentMethodsAndTypes = fulfillmentMethods
        .combine(repository.fulfillmentMethods.value) { selected, all -> selected to all }

    val paymentTypes = filterState.map { it.paymentTypes }.toStateFlow(emptyList())
    val paymentTypesAndOptions = paymentTypes
        .combine(repository.paymentTypes.value) { selected, all -> selected to all }

    /**
     * True when either the payment-status or the fulfillment-status list is non-empty. Both empty
     * gives false.
     */
    val hasFulfillmentSelection = combine(
        repository.paymentStatuses.value,
        repository.fulfillmentStatuses.value,
    ) { paymentsStatuses, fulfillmentsStatues ->
        paymentsStatuses.isNotEmpty() || fulfillmentsStatues.isNotEmpty()
    }
    val hasPaymentSelection = combine(
        repository.paymentTypes.value,
        repository.fulfillmentMethods.value,
    ) { paymentTypes, fullfillmentMethods ->
        paymentTypes.isNotEmpty() || fullfillmentMethods.isNotEmpty()
    }
    /**
     * distinctUntilChanged stops an unchanged period from re-emitting when only other filter
     * fields change.
     */
    val period = filterState.map { it.period }.distinctUntilChanged().toStateFlow(DateRange.ALL_TIME)

    fun generateReport(
        paymentStatuses: List<String>,
        fulfillmentStatuses: List<String>,
        fulfillmentMethods: List<String>,
        paymentsTypes: List<String>,
        period: DateRange,
    ) {
        viewModelScope.launch {
            // All five fields are replaced in one assignment, so collectors never see a partly
            // updated filter. Any other fields keep their values through copy.
            filterState.value = filterState.value.copy(
                paymentTypes = paymentsTypes,
                paymentStatuses = paymentStatuses,
                fulfillmentStatuses = fulfillmentStatuses,
                fulfillmentMethods = fulfillmentMethods,
                period = period,
            )
        }
    }
}
