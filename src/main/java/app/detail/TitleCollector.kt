/*
 * Sets the owner's toolbar title to each value from the flow.
 */
package app.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class TitleCollector(
    private val source: Flow<Any?>,
    private val owner: ProductDialogFragment,
) {

    suspend fun collect() {
        // Null is allowed; a value that is not a String throws on the cast.
        source.collectLatest { value ->
            owner.binding.toolbar.title = value as String?
        }
    }
}
