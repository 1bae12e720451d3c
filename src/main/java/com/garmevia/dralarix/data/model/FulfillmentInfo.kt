package com.garmevia.dralarix.data.model

/**
 * What the order action buttons read from an order, shared by the full Order and the list's
 * OrderListItem. DiscountDetailsViewModel.java declares the same getters for Java callers.
 */
interface FulfillmentInfo {
    val fulfillmentStatus: String
    val fulfillmentMethod: String?
    val shippingLine: Order.ShippingLine?
    val contents: List<Order.Content>
    val isScheduled: Boolean?
}
