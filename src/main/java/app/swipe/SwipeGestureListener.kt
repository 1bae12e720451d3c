/*
 * Handles taps and long presses for a SimpleSwipeMenuLayout's gesture detector. A confirmed single
 * tap calls the layout's performClick. A long press invokes onContentClick, if it is set, and then
 * vibrates for 30 ms.
 */
package app.swipe

import android.content.Context
import android.os.Build
import android.os.CombinedVibration
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.GestureDetector
import android.view.MotionEvent
import com.garmevia.dralarix.core.view.swipeView.SimpleSwipeMenuLayout

class SwipeGestureListener(
    private val layout: SimpleSwipeMenuLayout,
    private val context: Context
) : GestureDetector.SimpleOnGestureListener() {

    override fun onLongPress(e: MotionEvent) {
        layout.onContentClick?.invoke()

        // Short haptic feedback for the long press
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // API 31 and up vibrate through VibratorManager, API 26 to 30 through Vibrator with a
            // VibrationEffect, and older versions through the plain millisecond call.
            val vibratorManager =
                context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.vibrate(CombinedVibration.createParallel(VibrationEffect.createOneShot(30L, VibrationEffect.DEFAULT_AMPLITUDE)))
        } else {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(30L, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(30)
            }
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        layout.performClick()

        // Returning true marks the tap as handled.
        return true
    }
}
