/*
 * Sends the view model's current total amount to one of three flows, chosen by the order's status
 * and fulfillment method.
 */
package app.order

class FulfillmentStatusUpdater(
    private val viewModel: OrderDetailViewModel
) {
    // Emits the current total to the flow chosen by the order's fulfillment status
    suspend operator fun invoke() {
        val order = viewModel.orderState.value
        // A null order gives a null status, which falls to the else branch and emits on
        // refundEventFlow.
        val fulfillmentStatus = order?.fulfillmentStatus
        val f = viewModel.totalAmount.value
        when (fulfillmentStatus) {
            "PENDING" -> viewModel.printEventFlow.emit(f)
            "ACCEPTED",
            "PREPARING" -> {
                // For ACCEPTED or PREPARING, only TABLE_ORDERING goes to printDoneFlow; any other
                // method refunds.
                if (viewModel.orderState.value?.fulfillmentMethod == "TABLE_ORDERING")
                    viewModel.printDoneFlow.emit(f)
                else
                    viewModel.refundEventFlow.emit(f)
            }
            "SHIPPED",
            "PENDING_PICKUP" -> viewModel.printDoneFlow.emit(f)
            else -> viewModel.refundEventFlow.emit(f)
        }
    }
}
