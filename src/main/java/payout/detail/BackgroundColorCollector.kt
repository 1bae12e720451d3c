/*
 * Applies each Int the flow emits as the note view's background color.
 */
package payout.detail

import kotlinx.coroutines.flow.Flow

class BackgroundColorCollector(
    private val flow: Flow<Int>,
    private val fragment: PayoutDetailFragment
) {

    suspend fun collect() {
        flow.collect { result ->
            fragment.binding.note.setBgColor(result)
        }
    }
}
