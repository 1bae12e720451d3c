/*
 * Refreshes the order adapter whenever an event carries non-null content; the Boolean's value
 * itself is not checked.
 */
package app.orders2

import app.di4.Event

class RefreshOnResultHandler(
    private val fragment: OrderListFragment
) : (Event<Boolean>) -> Unit {
    override fun invoke(event: Event<Boolean>) {
        val content = event.content
        if (content != null) {
            fragment.orderAdapter.refresh()
        }
    }
}
