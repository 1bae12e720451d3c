/*
 * A no-argument function object that shows the given message as a toast, using the text view's
 * context.
 */
package app.order

import android.widget.TextView
import app.base.ViewUtils

class ShowToastAction(
    private val textView: TextView,
    private val message: String
) : () -> Unit {
    override fun invoke() {
        val context = textView.context
        ViewUtils.showToast(context, message)
    }
}
