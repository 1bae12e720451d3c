/*
 * Reloads order history when a polled id matches the view model's orderId; other ids are ignored.
 */
package app.order

class OrderPollLambda(
    private val orderViewModel: OrderViewModel
) : suspend (Long) -> Unit {
    override suspend fun invoke(id: Long) {
        if (id == orderViewModel.orderId) {
            orderViewModel.loadOrderHistory()
        }
    }
}
