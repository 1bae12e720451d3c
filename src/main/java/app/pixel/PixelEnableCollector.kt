/*
 * Sets whether the fragment's status switch is enabled from a Boolean flow, and each new value
 * cancels the previous handler.
 */
package app.pixel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class PixelEnableCollector(
    private val flow: Flow<Boolean>,
    private val model: MetaPixelFragment,
) {
    suspend fun collectEnabled() {
        flow.collectLatest { value ->
            model.binding.switchStatus.isEnabled = value
        }
    }
}
