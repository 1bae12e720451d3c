package app.swipe

import android.content.Context
import android.os.Build
import android.os.CombinedVibration
import android.os.Vibrator
import android.os.VibratorManager
import android.view.GestureDetector
import android.view.MotionEvent
import com.garmevia.dralarix.core.view.swipeView.SimpleSwipeMenuLayout
import app.core.parse.VibrationEffects

class SwipeGestureListener(
    private val layout: SimpleSwipeMenuLayout,
    private val context: Context
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Runs the long-click action first, then plays a 30 ms pulse as feedback.
     */
    override fun onLongPress(e: MotionEvent) {
        layout.itemLongClickAction?.invoke()

        // Short haptic feedback for the long press
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.vibrate(CombinedVibration.createParallel(VibrationEffects.oneShot(30L)))
        } else {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffects.oneShot(30L))
            } else {
                vibrator.vibrate(30)
            }
        }
    }

    /**
     * Fires only after the double-tap window has passed, so a plain tap reaches the click listener
     * once.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        layout.itemClickListener?.onClick(layout)

        return true
    }
}
