/*
 * Replaces the whole payment list in the repository state and persists it as JSON under the key
 * PaymentUpdater also writes.
 */
package app.delivery4

import com.garmevia.dralarix.data.model.Payment

class PaymentsListSetter(
    private val repository: PaymentRepository
) : (List<Payment>) -> Unit {
    override fun invoke(payments: List<Payment>) {
        repository.paymentMethodsState.value = payments
        repository.cache.preferences.edit()
            .putString(
                "payments",
                repository.cache.gson.toJson(payments))
            .commit()
    }
}
