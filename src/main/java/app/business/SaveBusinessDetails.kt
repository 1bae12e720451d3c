/*
 * Sends the store name, seller category id, current address value and time zone through the store
 * repository. On success it applies the returned store, tracks an analytics event and clears data;
 * on failure it posts the error message. Loading is started first and stopped after either
 * outcome.
 */
package app.business

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.data.model.Industry

class SaveBusinessDetails(val viewModel: BusinessViewModel, val storeName: String, val seller: Industry, val timeZone: String) {
    suspend fun save() {
        viewModel.startLoading()
        val params = mapOf(
            "store_name" to storeName,
            "seller_category" to seller.id,
            "address" to viewModel.storeAddress.value,
            "time_zone" to timeZone,
        )
        val result = viewModel.storeRepository.uploadIcon(params, null)
        result.onSuccess {
            viewModel.applyStore(it)
            Analytics.track(AnalyticsEvent.businessDetailsUpdated, emptyMap())
            viewModel.clearData()
        }
        result.onFailure {
            viewModel.postError(it.message)
        }
        viewModel.stopLoading()
    }
}
