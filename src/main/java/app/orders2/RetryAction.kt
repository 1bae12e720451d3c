/*
 * Callable action that asks the order adapter to retry loading.
 */
package app.orders2

class RetryAction(private val fragment: OrderListFragment) : (() -> Unit) {
    override operator fun invoke() = fragment.orderAdapter.retry()
}
