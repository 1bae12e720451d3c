/*
 * Copies each string the flow emits into the fragment's label view, so the newest emission always
 * replaces the shown text.
 */
package app.pixel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class LabelCollector(
    private val flow: Flow<String>,
    private val host: MetaPixelFragment
) {

    suspend fun collect() {
        flow.collectLatest { value ->
            with(host) { binding.label.setText(value) }
        }
    }
}
