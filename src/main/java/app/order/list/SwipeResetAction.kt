/*
 * Handles a tap on a product row. If the holder is marked swiped, it clears and closes the swipe
 * menu. Otherwise it reports a PREPARING product to the adapter's onPreparing listener; other
 * statuses do nothing.
 */
package app.order.list

import app.order.model.OrderProduct
import app.order.model.OrderProductStatus
import com.garmevia.dralarix.databinding.ItemOrderProductBinding

class SwipeResetAction(
    val holder: OrderGroupAdapter.OrderProductAdapter.OrderProductViewHolder,
    val binding: ItemOrderProductBinding,
    val product: OrderProduct,
    val adapter: OrderGroupAdapter

) : () -> Unit {

    override fun invoke() {
        if (holder.swiped) {
            binding.swipeMenuLayout.apply {
                isSwiping = false
                swipeDirection = 0
                resetState()
                swipeOffset = 0f
                closeMenu()
                // If the menu still reports open right after the first close, another close is
                // posted to run later.
                if (isMenuOpen) {
                    post { closeMenu() }
                }
            }
        } else {
            if (product.status == OrderProductStatus.PREPARING) {
                adapter.onPreparing
                    ?.invoke(product)
            }
        }
    }
}
