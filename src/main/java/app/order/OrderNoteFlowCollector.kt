/*
 * For each event whose content is a note string, opens the order note dialog in the fragment's
 * child manager.
 */
package app.order

import androidx.core.os.bundleOf
import app.di4.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class OrderNoteFlowCollector(private val flow: Flow<*>, private val fragment: OrderDetailFragment) {
    suspend fun collect() {
        flow.collectLatest { evt ->
            ((evt as Event<*>).content as String?)?.let {
                // A null content skips the event. The note goes under "text", the key the dialog
                // reads to fill its field.
                OrderNoteDialog().apply {
                    arguments = bundleOf("text" to it)
                }.o(fragment.childFragmentManager, "order_note")
            }
        }

    }
}
