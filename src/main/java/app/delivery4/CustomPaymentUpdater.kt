/*
 * Replaces one stored custom payment, matched by id, in the repository state, then writes the
 * whole list as JSON to preferences.
 */
package app.delivery4

import com.garmevia.dralarix.data.model.CustomPayment

class CustomPaymentUpdater(
    private val repository: PaymentRepository
) : (CustomPayment) -> Unit {
    override fun invoke(payment: CustomPayment) {
            val index = repository.customPaymentsState.value.indexOfFirst { it.id == payment.id }
            // An unknown id changes nothing and persists nothing, and only the first matching
            // entry is replaced.
            if (index >= 0) {
                val newState = repository.customPaymentsState.value.toMutableList()
                newState[index] = payment
                repository.customPaymentsState.value = newState
                repository.cache.preferences.edit()
                    .putString("custom_payments", repository.cache.gson.toJson(repository.customPaymentsState.value))
                    .commit()
            }
        }
}
