/*
 * Once a preceding animation ends, restyles the fragment's cards and plays a flip-in animation on
 * the layout; the other callbacks do nothing.
 */
package app.shop.ui

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.garmevia.dralarix.R

class FlipAnimatorListener(
    private val owner: ShareStoriesFragment,
    layout: ConstraintLayout,
) : Animator.AnimatorListener {

    private val view: View = layout

    override fun onAnimationEnd(unused: Animator?) {
        // Styles are applied before the flip-in animator set is inflated and started, so the
        // layout turns back in already restyled.
        owner.applyCardStyles()
        (AnimatorInflater.loadAnimator(view.context, R.animator.flip_in) as AnimatorSet)
            .apply {
                setTarget(view)
                start()
            }
    }

    override fun onAnimationStart(animator: Animator?) = Unit

    override fun onAnimationCancel(animator: Animator?) = Unit

    override fun onAnimationRepeat(animator: Animator?) = Unit
}
