/*
 * Shows each emitted error message on the shopName field.
 */
package app.checkout.address

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class FieldErrorCollector(
    private val flow: Flow<String?>,
    private val shopForm: ShopDetailFragment
) {
    suspend fun collect() {
        flow.collectLatest { error ->
            with(shopForm) {
                // A null emission is assigned as is, replacing any earlier message.
                binding.shopName.error = error
            }
        }
    }
}
