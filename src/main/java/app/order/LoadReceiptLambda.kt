/*
 * Loads the invoice file for the view model's order between startLoading and stopLoading, passing
 * a success on wrapped in an Event and posting a failure's message as an error.
 */
package app.order

import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import kotlinx.coroutines.CoroutineScope

class LoadReceiptLambda(private val viewModel: OrderDetailViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.startLoading()

        val file = viewModel.orderRepository.getInvoiceFile(viewModel.orderId)

        file.onSuccess {
            viewModel.invoiceFileEvent.i(Event(it))
        }

        file.onFailure {
            viewModel.postError(it.message)
        }

        viewModel.stopLoading()
    }
}
