/*
 * Copies each string from the flow into the store-link title text view.
 */
package app.shop

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class SubtitleCollector(
    private val flow: Flow<Any?>,
    private val fragment: HomeFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each item must be a non-null String or the cast throws.
        flow.collectLatest { subtitle ->
            fragment.binding.tvStoreLinkTitle.setText(subtitle as String)
        }
    }
}
