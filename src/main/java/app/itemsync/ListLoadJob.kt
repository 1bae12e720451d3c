/*
 * Loads the coupon list into the view model's taxes, logging the list size on success and posting
 * the error message on failure. taxState is true while the request runs.
 */
package app.itemsync

import app.analytics.AnalyticsEvent
import app.base.asMutable
import app.di4.onFailure
import app.di4.onSuccess
import app.analytics.Analytics

class ListLoadJob(private val viewModel: TaxViewModel) {

    suspend fun run() {
        // This is set before the request, so observers see the loading state first.
        viewModel.taxState.asMutable().value = true
        viewModel.repository.getCoupons().apply {
            onSuccess { list ->
                Analytics.logEvent("quantity", list.size.toString(), AnalyticsEvent.seller_taxes_page_view)
                viewModel.taxes.asMutable().value = list
            }
            onFailure { e ->
                viewModel.postError(e.message)
            }
        }
        viewModel.taxState.asMutable().value = false
    }
}
