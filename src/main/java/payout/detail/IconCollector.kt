/*
 * Sets each Int the flow emits as the note view's icon.
 */
package payout.detail

import kotlinx.coroutines.flow.Flow

class IconCollector(
    private val flow: Flow<Int>,
    private val fragment: PayoutDetailFragment
) {

    suspend fun collect() {
        flow.collect { result ->
            fragment.binding.note.setIcon(result)
        }
    }
}
