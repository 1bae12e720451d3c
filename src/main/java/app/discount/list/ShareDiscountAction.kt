package app.discount.list

import com.garmevia.dralarix.data.model.Discount

/**
 * Action invoked by clicking on discount item share button
 */
class ShareDiscountAction(
    private val adapter: DiscountAdapter,
    private val discount: Discount,
) : () -> Unit {
    override fun invoke() {
        // Looked up when clicked; the click does nothing if no callback is set.
        adapter.onShareClick?.also {
            it.invoke(discount)
        }
    }
}
