/*
 * Assigns each string the flow emits to the note view's text property.
 */
package payout.detail

import kotlinx.coroutines.flow.Flow

class ValueTextCollector(
    private val flow: Flow<String>,
    private val fragment: PayoutDetailFragment
) {

    suspend fun collect() {
        flow.collect { result ->
            fragment.binding.note.text = result
        }
    }
}
