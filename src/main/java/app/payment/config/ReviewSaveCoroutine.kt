/*
 * Enables the payment method while loading is shown; on failure it posts the error and emits a
 * validation event.
 */
package app.payment.config

import app.di4.Event
import app.di4.onFailure

suspend fun PaymentConfigViewModel.reviewSaveCoroutine() {
    startLoading()
    repository.enablePaymentMethod(paymentMethod, true)
        .onFailure {
            postError(it.message)
            validationResults.value = Event(true)
        }
    stopLoading()
}
