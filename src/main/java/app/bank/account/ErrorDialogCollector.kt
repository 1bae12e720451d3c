/*
 * Turns each emitted error event into an alert dialog on the fragment, titled with the oops string
 * and closed by its one button.
 */
package app.bank.account

import android.app.AlertDialog
import com.garmevia.dralarix.R
import app.di4.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import util.StringUtils

class ErrorDialogCollector(
    private val flow: Flow<Event<String?>>,
    private val fragment: PaymentFragment,
) {

    suspend fun collect() {
        flow.collect { event ->
            val message = event.content
            // Null or blank messages, as StringUtils.isBlank judges them, show nothing, so an
            // event without usable text is skipped.
            if (message != null && !StringUtils.isBlank(message)) {
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle(R.string.dialog_oops_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.close) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }
    }
}
