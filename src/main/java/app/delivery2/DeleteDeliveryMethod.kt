package app.delivery2

import app.di4.onFailure
import app.di4.onSuccess

/**
 * Deletes the method being edited (nothing happens on a new one); the form closes on success,
 * otherwise the message is posted.
 */
internal suspend fun deleteDeliveryMethod(viewModel: DeliveryMethodViewModel) = with(viewModel) {
    val method = deliveryMethod ?: return@with
    startLoading()
    repository.deleteMethod(method)
        .onSuccess { clearData() }
        .onFailure { postError(it.message) }
    stopLoading()
}
