/*
 * Copies each emitted string onto the etLink field as its suffix.
 */
package app.checkout.address

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class CurrencySuffixCollector(
    private val flow: Flow<String?>,
    private val shopForm: ShopDetailFragment
) {
    suspend fun collect() {
        flow.collectLatest { suffix ->
            with(shopForm) {
                // A null emission is passed straight through to the suffix property.
                binding.etLink.suffix = suffix
            }
        }
    }
}
