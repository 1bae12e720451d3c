/*
 * Copies each string the flow emits into the fragment's error view, so the newest emission always
 * replaces the shown text.
 */
package app.pixel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ErrorCollector(
    private val flow: Flow<String>,
    private val host: MetaPixelFragment
) {

    suspend fun collect() {
        flow.collectLatest { value ->
            with(host) { binding.error.setText(value) }
        }
    }
}
