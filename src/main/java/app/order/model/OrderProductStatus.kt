package app.order.model

/**
 * Fulfilment status of an order or of one of its products, sent and read by constant name
 * (`"PREPARING"`). ALL stands for "no status filter" in the order list.
 */
enum class OrderProductStatus {
    ALL, PENDING, ACCEPTED, PREPARING, SHIPPED, COMPLETED, REJECTED, CANCELLED, FAILED
}
