/*
 * Copies each CharSequence the flow emits into the fragment's subtitle view, so the newest
 * emission always replaces the shown text.
 */
package app.pixel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class SubtitleCollector(
    private val flow: Flow<CharSequence>,
    private val host: MetaPixelFragment
) {

    suspend fun collect() {
        flow.collectLatest { value ->
            with(host) { binding.subtitle.setText(value) }
        }
    }
}
