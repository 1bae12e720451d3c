/*
 * Shows each string the flow emits in the fragment's info text view, replacing the previous text.
 */
package app.modifier.edit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class TextCollector(
    private val flow: Flow<String>,
    private val fragment: ModifierGroupFragment
) {

    suspend fun collect() {
        flow.collectLatest { info ->
            fragment.binding.tvInfo.text = info
        }
    }

}
