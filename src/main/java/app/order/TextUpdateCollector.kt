/*
 * Writes each string the flow emits into the quick order dialog's order text; non-strings fail the
 * cast.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class TextUpdateCollector(private val flow: Flow<*>, private val fragment: QuickOrderDialogFragment) {
    suspend fun collect() {
        flow.collectLatest { text ->
            text as String
            fragment.binding.orderText.setText(text)
        }

    }
}
