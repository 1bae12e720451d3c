/*
 * On an error, reassigns the custom-payment state with a new list holding the same elements and
 * ignores the exception.
 */
package app.delivery4

import app.core.error.AppException

class CustomPaymentsRefresher(
    private val repository: PaymentRepository
) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        repository.customPaymentsState.value = repository.customPaymentsState.value.toMutableList()
    }
}
