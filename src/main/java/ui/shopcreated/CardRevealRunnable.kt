/*
 * Grows the store-link card from its shrunken scale to full size over 300 ms, then starts the next
 * step of the screen.
 */
package ui.shopcreated

import app.animation.OnAnimationEndListener
import app.runnables.ShopCreatedRunnable
import com.google.android.material.card.MaterialCardView

class CardRevealRunnable(
    private val card: MaterialCardView,
    private val fragment: ShopCreatedFragment
) : Runnable {
    override fun run() {
        card
            .animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(300L)
            .setListener(OnAnimationEndListener {
                // Posted on the card, so it runs 200 ms after the scale-up ends.
                card.postDelayed(
                    ShopCreatedRunnable(fragment, 1),
                    200L
                )
            })
            .start()
    }
}
