/*
 * Holds one dated group of order products with its note and bill-view flag.
 */
package app.order.model

import java.util.Date

data class OrderProductGroup(
    val id: Int,
    val isViewBill: Boolean,
    val date: Date,
    val note: String,
    val products: List<OrderProduct>
)
