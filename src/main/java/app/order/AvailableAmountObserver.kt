package app.order

/**
 * observer that watches the amount available for refund and shows it in the dialog
 */
class AvailableAmountObserver(
    private val viewModel: OrderDetailViewModel,
    private val fragment: CancelReasonDialogFragment
) {

    /**
     * Suspends until totalAmount completes or the calling coroutine is cancelled.
     */
    suspend fun observe() {
        viewModel.totalAmount.collect(AvailableAmountCollector(fragment))
    }

}
