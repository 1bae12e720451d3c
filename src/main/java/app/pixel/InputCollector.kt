/*
 * Passes each string the flow emits to setInputText for the fragment's value input, so the newest
 * emission decides what the field holds.
 */
package app.pixel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.base.ViewUtils.setInputText

class InputCollector(
    private val flow: Flow<String>,
    private val host: MetaPixelFragment
) {

    suspend fun collect() {
        flow.collectLatest { value ->
            with(host) { setInputText(binding.inputValue, value) }
        }
    }
}
