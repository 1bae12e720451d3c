/*
 * Builds a store link by fetching a token on the IO dispatcher, appending it to the stored base
 * URL and emitting the result as a one-shot message event.
 */
package app.onlinestore

import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoreLinkFetcher(private val viewModel: StoreSettingsViewModel) {
    suspend fun fetch() {
        viewModel.startLoading()
        val result = withContext(Dispatchers.IO) { viewModel.domainRepository.fetchToken() }
        result.onFailure { exception ->
            viewModel.postError(exception.message)
        }
        result.onSuccess { token ->
            val link = viewModel.urlPreferences.getBaseUrl() + token
            viewModel.mutableMessage.setValue(Event(link))
        }
        // Runs after both branches, so loading ends whether or not the token fetch failed.
        viewModel.stopLoading()
    }
}
