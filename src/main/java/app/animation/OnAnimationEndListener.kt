package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * An animator listener that runs [onEnd] once the animation ends (and only then).
 */
class OnAnimationEndListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }
}
