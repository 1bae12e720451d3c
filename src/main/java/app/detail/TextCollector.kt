/*
 * Sets the owner's tvText view text to each value from the flow.
 */
package app.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class TextCollector(
    private val source: Flow<Any?>,
    private val owner: ProductDialogFragment,
) {

    suspend fun collect() {
        // Null is allowed; a value that is not a CharSequence throws on the cast.
        source.collectLatest { value ->
            owner.binding.tvText.text = value as CharSequence?
        }
    }
}
