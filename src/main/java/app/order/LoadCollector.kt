/*
 * Fetches the order's invoice between loading start and stop, posting either the file or the error
 * message.
 */
package app.order

import app.di4.Event
import app.di4.Result
import app.di4.onFailure
import app.di4.onSuccess
import java.io.File

class LoadCollector(
    private val viewModel: OrderViewModel,
) {
    suspend fun load() {
        viewModel.startLoading()
        val result: Result<File> = viewModel.orderRepository
            .fetchInvoice(viewModel.orderId)
        result.onSuccess { file -> viewModel.orderFileEvent.post(Event(file)) }
        // The throwable's message is nullable, so postError may receive null.
        result.onFailure { throwable -> viewModel.postError(throwable.message) }
        viewModel.stopLoading()
    }
}
