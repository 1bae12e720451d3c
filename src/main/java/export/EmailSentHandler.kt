/*
 * Reacts to the sent-mail event: if the event carries a message, it shows that message in a "check
 * your e-mail" dialog and then closes the export sheet; null content does nothing.
 */
package export

import app.base.ViewUtils
import com.garmevia.dralarix.R
import app.di4.Event

internal class EmailSentHandler(private val fragment: ExportContract) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        ((p1 as Event<*>).getContentIfNotHandled() as String?)?.let {
            val context = fragment.requireContext()
            ViewUtils.showDialog(
                context = context,
                title = fragment.getString(R.string.dialog_check_your_email),
                message = it,
            )
            fragment.resetState()
        }
    }
}
