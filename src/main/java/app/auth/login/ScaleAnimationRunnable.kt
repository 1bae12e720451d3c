/*
 * Scales the animated view back to full size over five seconds, then runs an ActionRunnable built
 * with the screen and 1.
 */
package app.auth.login

import common.ActionRunnable

class ScaleAnimationRunnable(private val screen: AuthLoginFragment) : Runnable {
    override fun run() {
        // Any exception from reaching the binding or starting the animation is swallowed.
        runCatching {
            screen.binding.animatedView.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(5000L)
                .withEndAction(ActionRunnable(screen, 1))
                .start()
        }
    }
}
