/*
 * Writes each string the flow emits into the status view's text.
 */
package payout.detail

import kotlinx.coroutines.flow.Flow

class TextCollector(
    private val flow: Flow<String>,
    private val fragment: PayoutDetailFragment
) {

    suspend fun collect() {
        flow.collect { fragment.binding.status.setText(it) }
    }
}
