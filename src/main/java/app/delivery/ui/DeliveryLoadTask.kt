/*
 * Turns off every delivery rate the view model holds through its repository and wraps the work in
 * loading state. On success it logs an analytics event and clears the view model's data.
 */
package app.delivery.ui

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.di4.onFailure
import app.di4.onSuccess

class DeliveryLoadTask(private val viewModel: PhoneLoginViewModel) {

    suspend  fun loadDeliveries(){
        viewModel.startLoading()
        // Nothing to update when there are no items
        val items = viewModel.rates.value.takeIf { it.isNotEmpty() } ?: run {
            viewModel.stopLoading()
            return
        }
        val result = viewModel.repository.disableAllRates(items)
        result.onSuccess {
            Analytics.logEvent(AnalyticsEvent.shopboxodelivery_disabled, emptyMap())
            viewModel.clearData()
        }
        // Only the error message is posted; the data is left in place.
        result.onFailure {
            viewModel.postError(it.message)
        }
        viewModel.stopLoading()
    }
}
