/*
 * Shows a dialog for each message event from the flow. The pair's first value is the title and its
 * second value is the description.
 */
package app.delivery.ui

import app.base.ViewUtils
import app.di4.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class MessageCollector(
    private val flow: Flow<Event<Pair<String, String>?>>,
    private val fragment: DeliveryFragment
) {

    suspend fun collect() {
        flow.collectLatest { event ->
            val message = event.getContentIfNotHandled()
            if (message != null) {
                val title = message.first
                val description = message.second
                ViewUtils.showDialog(fragment.requireContext(), title, description)
            }
        }
    }
}
