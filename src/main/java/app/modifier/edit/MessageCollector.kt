/*
 * Turns each new titled message from the flow into a dialog, with each Event shown at most once.
 */
package app.modifier.edit

import app.base.ViewUtils
import app.di4.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class MessageCollector(
    private val flow: Flow<Event<Pair<String, String>>>,
    private val fragment: ModifierGroupFragment
) {

    suspend fun collect() {
        flow.collectLatest { message ->
            message.getContentIfNotHandled()?.let { (title, message) ->
                if (title.isNotBlank() && message.isNotBlank()) {
                    // Reached only when both strings are non-blank; null content or a blank part
                    // shows nothing.
                    ViewUtils.showDialog(fragment.requireContext(), title, message)
                }
            }
        }
    }

}
