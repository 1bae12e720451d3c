/*
 * Shows the message carried by an error event as a snackbar with the error color and white text;
 * an event with null content shows nothing.
 */
package export

import app.base.ViewUtils
import com.garmevia.dralarix.R
import app.di4.Event

internal class ErrorMessageHandler(private val fragment: ExportContract) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        ((p1 as Event<*>).getContentIfNotHandled() as String?)?.let {
            ViewUtils.showSnackbar(
                fragment = fragment,
                message = it,
                backgroundColor = R.color.error,
                textColor = R.color.white,
            ).show()
        }
    }
}
