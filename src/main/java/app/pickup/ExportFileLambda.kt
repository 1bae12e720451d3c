/*
 * Saves the pickup data as a PDF when bool is true, otherwise as a PNG. It then posts the file or
 * the error between the start and stop of loading.
 */
package app.pickup

import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess

suspend fun PaymentFilterViewModel.exportFileLambda(bool: Boolean) {
    startLoading()

    val type = if (bool) "pdf" else "png"
    val result = app.cart.PickupPdfSaver(orderRepository, type).savePdf()

    result.onSuccess {
        exportFile.value = Event(it)
    }

    result.onFailure {
        postError(it.message)
    }

    stopLoading()
}
