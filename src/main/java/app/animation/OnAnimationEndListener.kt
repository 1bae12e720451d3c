package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** An animator listener that runs [onEnd] when the animation ends (fade-outs, reveal and Lottie animations). */
class OnAnimationEndListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }
}
