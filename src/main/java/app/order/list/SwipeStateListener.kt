package app.order.list

import com.garmevia.dralarix.core.view.swipeView.SimpleSwipeMenuLayout

/**
 * Keeps a product row's swiped flag in step with its swipe menu, so a tap on a swiped row only
 * closes the menu (SwipeResetAction).
 */
class SwipeStateListener(
    private val holder: OrderGroupAdapter.OrderProductAdapter.OrderProductViewHolder
) : SimpleSwipeMenuLayout.OnSwipeListener {
    override fun onSwipe(swiped: Boolean) {
        holder.swiped = swiped
    }
}
