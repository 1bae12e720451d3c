package app.runnables

import androidx.core.view.isInvisible
import app.animation.OnAnimationEndListener
import com.airbnb.lottie.LottieAnimationView
import com.garmevia.dralarix.R
import ui.shopcreated.ReloadAction
import ui.shopcreated.ResultHandler
import ui.shopcreated.ShopCreatedFragment

/**
 * The steps of the shop-created screen after its card has grown: step 1 shows and plays the
 * animation; when it ends (or fails to load) the screen moves on.
 */
class ShopCreatedRunnable(private val fragment: ShopCreatedFragment, private val step: Int) : Runnable {
    override fun run() {
        val view = fragment.view ?: return
        if (step == 1) {
            with(view.findViewById<LottieAnimationView>(R.id.animation_view)) {
                isInvisible = false
                setFailureListener(ResultHandler(fragment))
                addAnimatorListener(OnAnimationEndListener(ReloadAction(fragment)))
                playAnimation()
            }
        }
    }
}
