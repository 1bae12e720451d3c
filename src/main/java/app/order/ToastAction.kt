/*
 * A callable object that shows the given text as a toast, using the view's context.
 */
package app.order

import android.widget.TextView
import app.base.ToastUtils

internal class ToastAction(
    private val view: TextView,
    private val text: String,
) : () -> Unit {

    override fun invoke() {
        ToastUtils.showToast(view.context, text)
    }
}
