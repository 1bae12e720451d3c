/*
 * Copies each emitted string into the archived-order note's text, suspending while the flow keeps
 * emitting.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class NoteTextObserver(
    private val flow: Flow<String>,
    private val orderFragment: OrderDetailFragment,
) {

    suspend fun observe() {
        flow.collectLatest { str ->
            orderFragment.binding.noteArchivedOrder.text = str
        }
    }
}
