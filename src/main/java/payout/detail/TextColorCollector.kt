/*
 * Applies each Int the flow emits as the note view's text color.
 */
package payout.detail

import kotlinx.coroutines.flow.Flow

class TextColorCollector(
    private val flow: Flow<Int>,
    private val fragment: PayoutDetailFragment
) {

    suspend fun collect() {
        flow.collect { result ->
            fragment.binding.note.setTextColor(result)
        }
    }
}
