/*
 * Mirrors each note from the flow onto the host's scheduled-order note view, and hides the view
 * when the note is blank.
 */
package app.order

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class NoteFlowCollector(
    private val flow: Flow<String>,
    private val host: OrderDetailFragment
) {

    suspend fun run() {
        // A whitespace-only note such as "  " counts as blank and hides the view.
        flow.collectLatest { note ->
            host.binding.noteScheduledOrder.visibility = if (!note.isBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            host.binding.noteScheduledOrder.text = note
        }
    }
}
