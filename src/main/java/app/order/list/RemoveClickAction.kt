/*
 * Passes a product's remove tap to the adapter's onRemoveClick listener, if one is set.
 */
package app.order.list

import app.order.model.OrderProduct

class RemoveClickAction(
    private val adapter: OrderGroupAdapter,
    private val product: OrderProduct,
) : () -> Unit {
    override fun invoke() {
        adapter.onRemoveClick?.invoke(product)
    }
}
