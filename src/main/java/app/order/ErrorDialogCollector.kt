/*
 * Shows an alert dialog, built on the fragment's context, for each error-message event the flow
 * emits, skipping null or empty messages.
 */
package app.order

import android.app.AlertDialog
import app.di4.Event
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import util.StringUtils

class ErrorDialogCollector(private val flow: Flow<Event<String>>, private val fragment: QuickOrderDialogFragment) {

    suspend fun collect() {
        flow.collectLatest { result ->
            val message = result.content as String?
            message?.let out@{ errorMessage ->
                if (StringUtils.isEmpty(errorMessage)) {
                    // Returns only from the let block, so an empty message ends this emission
                    // without a dialog.
                    return@out
                }
                AlertDialog.Builder(fragment.requireContext()).setTitle(R.string.dialog_oops_title).setMessage(errorMessage).setPositiveButton(R.string.close, DismissListenerTwo.INSTANCE).show()
            }
        }
    }
}
