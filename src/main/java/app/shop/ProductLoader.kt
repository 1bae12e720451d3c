/*
 * Fetches a token off the main thread and publishes the analytics base URL joined with it as a
 * one-shot Event. Any failure is posted as an error instead, between startLoading and stopLoading.
 */
package app.shop

import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductLoader(
    private val viewModel: ShopViewModel,
) {
    suspend fun load() {
        viewModel.startLoading()
        // Only the fetch runs on IO. The result handling below runs back in the caller's context,
        // where the LiveData value assignment needs the main thread.
        val result = withContext(Dispatchers.IO) {
            viewModel.settingsRepository.fetchToken()
        }
        result.onFailure {
            viewModel.postError(it.message)
        }
        result.onSuccess { url ->
            viewModel.storeUrlLiveData.value = Event(viewModel.analyticsManager.getBaseUrl() + url)
        }
        viewModel.stopLoading()
    }
}
