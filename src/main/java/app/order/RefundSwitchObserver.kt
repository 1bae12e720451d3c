/*
 * Collects canPrint so the dialog's refund switch shows only while printing is possible.
 */
package app.order

class RefundSwitchObserver(
    private val viewModel: OrderDetailViewModel,
    private val fragment: CancelReasonDialogFragment
) {

    suspend fun observe() {
        viewModel.canPrint.collect(RefundSwitchVisibilityCollector(fragment))
    }
}
