/*
 * Pairs a fulfillment filter option with an integer count.
 */
package app.order.model

import com.garmevia.dralarix.data.model.OrderAvailableFilter

data class FulfillmentFilterItem(
    val status: OrderAvailableFilter.FilterOption,
    val count: Int,
)
