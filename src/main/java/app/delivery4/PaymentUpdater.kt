/*
 * Replaces the stored payment whose paymentType matches the given one, then writes the whole list
 * as JSON under the payments key.
 */
package app.delivery4

import com.garmevia.dralarix.data.model.Payment

class PaymentUpdater(
    private val repository: PaymentRepository
) : (Payment) -> Unit {

    override fun invoke(payment: Payment) {
            val index = repository.paymentMethodsState.value
                .indexOfFirst { it.paymentType == payment.paymentType }

            // When nothing matches, the state and the preferences stay untouched; commit() writes
            // synchronously.
            if (index >= 0) {
                val newState = repository.paymentMethodsState.value.toMutableList()
                newState[index] = payment
                repository.paymentMethodsState.value = newState
                repository.cache.preferences.edit()
                    .putString("payments", repository.cache.gson.toJson(repository.paymentMethodsState.value))
                    .commit()
            }
        }
}
