/*
 * Turns one page request, a nullable cursor plus a page size, into a getOrders call built from an
 * OrderFilter. The filter's period is mapped to the API's date word, and its status, method and
 * payment lists are passed through unchanged.
 */
package app.orders

import app.network.dto.PagedResponse
import app.order.model.DateRange
import app.order.model.OrderFilter

class FetchOrdersLambda(
    private val filter: OrderFilter,
    private val context: OrderFilterRepository
) : suspend (Pair<String?, Int>) -> PagedResponse<*> {
    override suspend fun invoke(__context: Pair<String?, Int>): PagedResponse<*> {
        // The cursor may be null and is forwarded unchanged, while pageSize becomes the limit.
        val (cursor, pageSize) = __context
        // When showScheduledOrder is set, sort is forced to scheduled_start_date and the filter's
        // own sort is ignored.
        return this.context.api.getOrders(
            search = this.filter.search,
            ordering = if (this.filter.showScheduledOrder) "scheduled_start_date" else this.filter.sort,
            paymentStatus = this.filter.paymentStatuses,
            fulfillmentStatus = this.filter.fulfillmentStatuses,
            fulfillmentMethod = this.filter.fulfillmentMethods,
            paymentType = this.filter.paymentTypes,
            date = when (this.filter.period) {
                // ALL_TIME sends null rather than a word. The when has no else branch, so a new
                // DateRange value will not compile until it is mapped here.
                DateRange.ALL_TIME -> null
                DateRange.TODAY -> "today"
                DateRange.YESTERDAY -> "yesterday"
                DateRange.LAST_7D -> "week"
                DateRange.LAST_30D -> "month"
            },
            showScheduledOrders = this.filter.showScheduledOrder,
            cursor = cursor,
            limit = pageSize
        )
    }
}
