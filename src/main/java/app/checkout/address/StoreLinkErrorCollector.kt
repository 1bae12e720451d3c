/*
 * Shows each emitted error on the storeLink field, and a null emission is assigned as is.
 */
package app.checkout.address

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class StoreLinkErrorCollector(
    private val flow: Flow<String?>,
    private val shopForm: ShopDetailFragment
) {
    suspend fun collect() {
        flow.collectLatest { error ->
            with(shopForm) {
                binding.storeLink.error = error
            }
        }
    }
}
