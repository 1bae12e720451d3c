/*
 * A callback that hands a product to the adapter's onItemClick listener, if one is set.
 */
package app.order.list

import app.order.model.OrderProduct

class ItemClickAction(
    private val adapter: OrderGroupAdapter,
    private val product: OrderProduct,
) : () -> Unit {
    override fun invoke() {
        adapter.onItemClick?.invoke(product)
    }
}
