/*
 * Event observer for the quick order dialog that shows a toast only when the event yields a
 * non-null message.
 */
package app.order

import app.base.ViewUtils
import app.di4.Event

class ToastLambda(public final val fragment: QuickOrderDialogFragment) : (Event<String>) -> Unit {
    public override operator fun invoke(event: Event<String>) {
        // Reading the content through consumeContent.
        val msg: String? = event.consumeContent()
        if (msg != null) {
            ViewUtils.makeToast(this.fragment, msg, 0, 0, 14).show()
        }
    }
}
