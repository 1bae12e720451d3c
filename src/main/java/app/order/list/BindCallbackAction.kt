/*
 * Turns an order row item and an action into a no-argument callback that passes both to the
 * adapter's onItemAction listener, if one is set.
 */
package app.order.list

import app.order.OrderAction
import app.order.model.OrderRow

// File: app/order/list/BindCallbackAction.kt
class BindCallbackAction(
    val adapter: OrderListAdapter,
    val item: OrderRow.Item,
    val action: OrderAction

) : () -> Unit {

    override fun invoke() {
        adapter.onItemAction?.invoke(item, action)
    }
}
