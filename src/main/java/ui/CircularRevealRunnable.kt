/*
 * Makes a view visible with a circular reveal from its centre, but only while the view is
 * attached.
 */
package ui

import android.view.View
import android.view.ViewAnimationUtils
import kotlin.math.max

class CircularRevealRunnable(val view: View, val duration: Long) :
    Runnable {

    override fun run() {
        if (view.isAttachedToWindow) {
            view.visibility = View.VISIBLE

            val cx = view.width / 2
            val cy = view.height / 2
            // Using the larger side covers the view, e.g. 200 for 200x100, beyond the corner
            // distance of about 112.
            val finalRadius =
                max(view.width, view.height).toFloat()

            ViewAnimationUtils.createCircularReveal(view, cx, cy, 0f, finalRadius).apply {
                this.duration = this@CircularRevealRunnable.duration
                start()
            }
        }
    }
}
