package app.productedit

import android.view.View
import app.base.NoOpCallbackTwo
import app.base.ViewUtils
import kotlinx.coroutines.delay

/**
 * After a short wait, scrolls the form and shows the message as a tooltip
 * anchored to the view, as long as the view is still visible.
 */
class DelayedMessageShower(
    private val view: View,
    private val fragment: ProductEditFragment,
    private val message: String,
) {
    suspend fun show() {
        delay(1000)
        // Checked once after the 1 s wait; a hidden view gets no scroll and no tooltip.
        if (view.visibility != View.VISIBLE) {
            return
        }
        // Posted to run on the view's queue; the tooltip is anchored 300 ms later.
        fragment.binding.scrollView.post {
            fragment.binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
        delay(300)
        ViewUtils.createBalloon(
            fragment,
            message,
            NoOpCallbackTwo,
        ).showAlignBottom(view, 0, 0)
    }
}
