/*
 * Replaces the whole custom-payment list in the repository state and persists it as JSON under the
 * key CustomPaymentUpdater also writes.
 */
package app.delivery4

import com.garmevia.dralarix.data.model.CustomPayment

class CustomPaymentsListSetter(
    private val repository: PaymentRepository
) : (List<CustomPayment>) -> Unit {
    override fun invoke(customPayments: List<CustomPayment>) {
        repository.customPaymentsState.value = customPayments
        repository.cache.preferences.edit()
            .putString(
                "custom_payments",
                repository.cache.gson.toJson(customPayments))
            .commit()
    }
}
