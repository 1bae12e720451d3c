package app.discount2

import app.di4.onFailure
import app.di4.onSuccess

class ItemLoader(private val viewModel: DiscountDetailViewModel, private val itemId: Long) {
    suspend fun load() {
        // Success logs the refresh event, then clears data; failure posts the message.
        val result = viewModel.resources.waitUntil(itemId)
        result.onSuccess {
            viewModel.analytics.logEvent(Unit, "refresh_discount_list")
            viewModel.clearData()
        }
        result.onFailure { exception ->
            viewModel.postError(
                exception.message)
        }
    }
}
