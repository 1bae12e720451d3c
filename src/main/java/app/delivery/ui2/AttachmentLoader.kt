/*
 * Downloads the order's waybill through the view model's repository, then publishes either the
 * file or the failure message.
 */
package app.delivery.ui2

import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess

class AttachmentLoader(
    private val viewModel: OrderTrackingViewModel
) {
    suspend fun load() {
        viewModel.startLoading()
        val pdf = viewModel.repository.downloadWaybill(viewModel.orderId)
        pdf.onSuccess { file ->
            viewModel.labelFileResult.value = Event(file)
        }
        pdf.onFailure { error ->
            viewModel.postError(error.message)
        }
        // This runs after either outcome and ends the loading state that startLoading began.
        viewModel.stopLoading()
    }
}
