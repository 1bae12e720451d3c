/*
 * Applies a chosen sort ordering by copying the current filter state with the option's value as
 * sort and saving it through the filter repository.
 */
package app.orders2

import app.analytics.AnalyticsEvent
import com.garmevia.dralarix.data.model.Ordering
import app.analytics.Analytics as EventTracker

class ApplySortLambda(private val sortOption: Ordering, private val viewModel: OrderListViewModel) {

    suspend operator fun invoke() {
        // The "-created_date" value sends no analytics, while every other value is logged under
        // two separate sort events.
        if (sortOption.value!= "-created_date"){
            EventTracker.track("value", sortOption.value, AnalyticsEvent.orderSortUsed)
            EventTracker.track("value", sortOption.value, AnalyticsEvent.seller_orders_listing_sort_apply)
        }
        val orderListSource = viewModel.orderFilterRepository
        val filterState = viewModel.filterState.value
        val orderFilter = filterState.copy(
            sort = sortOption.value
        )
        orderListSource.saveFilters(orderFilter)
    }
}
