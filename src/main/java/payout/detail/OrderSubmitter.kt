/*
 * Opens a payout order's detail: it shows loading, fetches the order by its id, navigates to it,
 * then hides loading.
 */
package payout.detail

import com.garmevia.dralarix.data.model.SbpPayout

class OrderSubmitter(
    private val viewModel: PayoutDetailViewModel,
    private val item: SbpPayout.PayoutOrder
) {

    fun submit() {
        viewModel.startLoading()

        val order = viewModel.userRepository.order
            .orderDetail(item.orderId)

        viewModel.productRepository
            .navigateTo(order)

        viewModel.stopLoading()
    }
}
