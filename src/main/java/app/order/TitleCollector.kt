/*
 * Copies each emitted title into the host's title text view, with collectLatest keeping only the
 * newest value.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class TitleCollector(
    private val flow: Flow<String>,
    private val host: OrderDetailFragment
) {
    suspend fun collectTitle() {
        flow.collectLatest { title ->
            host.binding.titleText.text = title
        }
    }
}
