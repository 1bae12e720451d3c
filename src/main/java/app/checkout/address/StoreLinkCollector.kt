/*
 * Writes each emitted string into the storeLink input through ViewUtils.
 */
package app.checkout.address

import app.base.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class StoreLinkCollector(
    private val flow: Flow<String>,
    private val shopForm: ShopDetailFragment
) {
    /**
     * Suspends until the flow completes or its coroutine is cancelled, so it needs its own
     * coroutine.
     */
    suspend fun collect() {
        flow.collectLatest { str ->
            with(shopForm) {
                ViewUtils.setInputText(binding.storeLink, str)
            }
        }
    }
}
