/*
 * Cancels the fragment's order with an entered number, converted to a Double.
 */
package app.order

class AmountChangeListener(private val fragment: OrderDetailFragment) : (Number) -> Unit {

    override fun invoke(p1: Number) {
        val amount = p1.toDouble()
        fragment.viewModel.cancelOrder(amount)
    }
}
