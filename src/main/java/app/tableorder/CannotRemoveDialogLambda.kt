/*
 * Shows an oops alert with one OK button when the Boolean event's content is true; null or false
 * content shows nothing, and the fragment supplies the dialog context.
 */
package app.tableorder

import android.app.AlertDialog
import app.di4.Event
import com.garmevia.dralarix.R

class CannotRemoveDialogLambda(private val receiver: TableOrderingFragment) : Function1<Event<Boolean>, Unit> {
  override fun invoke(it: Event<Boolean>) {
    var message = it.getContentIfNotHandled()
    if (message == true) {
      AlertDialog.Builder(receiver.requireContext()).setTitle(R.string.dialog_oops_title).setMessage(R.string.cannot_remove_dialog_message).setPositiveButton(android.R.string.ok, CancelDismissListener()).show()
    }
  }
}
