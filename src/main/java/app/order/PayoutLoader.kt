/*
 * Loads the SBP payout of the current order; on success it tracks an analytics event with the
 * payout status and submits the formatted payout, and on failure posts the error message.
 */
package app.order

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.di4.onFailure
import app.di4.onSuccess

class PayoutLoader(
    private val viewModel: OrderViewModel
) {
    suspend fun load() {
        viewModel.startLoading()
        val order = viewModel.orderState.value
        val id    = order?.payout?.id

        // A missing order or payout gives a null id, so nothing is fetched.
        if (id == null) {
            viewModel.stopLoading(); return
        }

        val result = viewModel.printerRepository.fetchSbpPayout(id)
        result.onSuccess {
            val status = it.statusDisplay
            Analytics.track(
                AnalyticsEvent.SHOPBOXOPAY_PAYOUT_CLICK,
                mapOf(
                    "status" to status,
                    "from_screen" to "order_detail"
                )
            )
            viewModel.getProductRepository().submitPayout(
                viewModel.getUserRepository().getSettings().payoutFormatter.format(it)
            )
        }
        result.onFailure {
            viewModel.postError(it.message)
        }
        // Loading is stopped on both the early-return path and after the fetch.
        viewModel.stopLoading()
    }
}
