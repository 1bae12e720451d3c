/*
 * Copies each string from the flow into the store-link description text view.
 */
package app.shop

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class TextCollector2(
    private val flow: Flow<Any?>,
    private val fragment: HomeFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null or non-String item makes the cast throw, ending collection.
        flow.collectLatest { text ->
            fragment.binding.tvStoreLinkDescription.setText(text as String)
        }
    }
}
