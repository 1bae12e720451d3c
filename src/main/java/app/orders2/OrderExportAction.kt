/*
 * Downloads an order's receipt while loading is on, publishing the data as an Event or posting the
 * failure message.
 */
package app.orders2

import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import app.order.model.OrderRow

class OrderExportAction(
    private val viewModel: OrderListViewModel,
    private val item: OrderRow.Item,
) {
    suspend fun export() {
        viewModel.startLoading()
        val result = viewModel.orderRepository
            .downloadReceipt(item.id)
        result.onSuccess { data ->
            viewModel.pdfDownloadResult.value = Event(data)
        }
        result.onFailure { e ->
            viewModel.postError(e.message)
        }
        // Runs after both result handlers, so loading also ends on a returned failure.
        viewModel.stopLoading()
    }
}
