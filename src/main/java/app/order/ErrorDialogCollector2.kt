/*
 * Collects error events and shows an alert for each unhandled one, with the event's message; the
 * retry button passes the event's id to ReceiptOrTicketClickListener.
 */
package app.order

import android.app.AlertDialog
import app.di4.Event
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ErrorDialogCollector2(
    private val fragment: OrderDetailFragment,
    private val f: Flow<Event<Pair<String, String>>>
) {
    suspend operator fun invoke()
            = f.collectLatest {
        // Events already handled are skipped, so a replayed event does not show the dialog twice.
        val data = it.getContentIfNotHandled() ?: return@collectLatest
        val (id, msg) = data
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.dialog_an_error_occurred)
            .setMessage(msg)
            .setPositiveButton(R.string.btn_print_again, ReceiptOrTicketClickListener(id, fragment))
            .setNegativeButton(R.string.cancel,
                DismissListenerThree.INSTANCE
            )
            .show()
    }
}
