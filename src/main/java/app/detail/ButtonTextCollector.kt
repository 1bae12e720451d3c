/*
 * Sets the owner's button label to each value from the flow; a non-null value that is not a String
 * throws on the cast.
 */
package app.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ButtonTextCollector(
    private val source: Flow<Any?>,
    private val owner: ProductDialogFragment,
) {

    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        source.collectLatest { value ->
            owner.binding.button.text = value as String?
        }
    }
}
