package app.report.orders

import app.order.model.DateRange
import com.garmevia.dralarix.data.model.OrderAvailableFilter

/**
 * Saves the current filter state updated with the values of the selected options and the date range.
 */
internal suspend fun OrderReportViewModel.applyFiltersCoroutine(
    updatedCategories: List<OrderAvailableFilter.FilterOption>,
    updatedBrands: List<OrderAvailableFilter.FilterOption>,
    updatedSizes: List<OrderAvailableFilter.FilterOption>,
    updatedColors: List<OrderAvailableFilter.FilterOption>,
    dateRange: DateRange
) {
    // copy() keeps every other field of the current state; only each option's value is stored, and
    // an empty list stores no values for that filter.
    repository.saveFilters(
        filterState.value.copy(
            paymentStatuses = updatedCategories.map { it.value },
            fulfillmentStatuses = updatedBrands.map { it.value },
            fulfillmentMethods = updatedSizes.map { it.value },
            paymentTypes = updatedColors.map { it.value },
            period = dateRange
        )
    )
}
