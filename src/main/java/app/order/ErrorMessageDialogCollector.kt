/*
 * Turns error events into an alert dialog with a title and a single close button. Events whose
 * content is null or blank are skipped.
 */
package app.order

import android.app.AlertDialog
import app.di4.Event
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * collector that receives an event and shows an error dialog when the content is non-blank
 */
class ErrorMessageDialogCollector(private val host: OrderDetailFragment) : FlowCollector<Event<String>> {

    override suspend fun emit(result: Event<String>) {
        // No dialog appears when the content is null. Whitespace-only messages count as blank and
        // are ignored too.
        result.content?.let { message ->
            if (!message.isBlank()) {
                AlertDialog.Builder(host.requireContext())
                    .setTitle(R.string.dialog_oops_title)
                    .setMessage(message)
                    .setPositiveButton(
                        R.string.close,
                        DismissListenerFour()
                    )
                    .show()
            }
        }
    }

}
