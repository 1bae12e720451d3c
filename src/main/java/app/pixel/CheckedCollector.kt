package app.pixel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class CheckedCollector(
    private val flow: Flow<Boolean>,
    private val host: MetaPixelFragment
) {

    suspend fun collect() {
        // Each emission overwrites the switch state, including any change the user made.
        flow.collectLatest { value ->
            with(host) { binding.switchStatus.isChecked = value }
        }
    }
}
