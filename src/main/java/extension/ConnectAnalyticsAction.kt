/*
 * Disconnects the GOOGLE_ANALYTICS integration while the view model shows loading, then clears its
 * data on success or posts the failure message.
 */
package extension

import app.di4.onFailure
import app.di4.onSuccess

class ConnectAnalyticsAction(private val viewModel: GoogleAnalyticsViewModel) {
    suspend fun execute() {
        viewModel.startLoading()
        val response = viewModel.repository.disconnect("GOOGLE_ANALYTICS")
        response.onSuccess { viewModel.clearData() }
        response.onFailure { viewModel.postError(it.message) }
        viewModel.stopLoading()
    }
}
