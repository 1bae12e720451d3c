/*
 * Sends the current analytics code inside the view model's loading state, connecting when not yet
 * connected and otherwise updating the stored setting.
 */
package extension

import app.di4.onFailure
import app.di4.onSuccess

class ToggleAnalyticsAction(private val viewModel: GoogleAnalyticsViewModel) {
    suspend fun toggle() {
        viewModel.startLoading()
        // Both values are read once before the request, so edits made while it runs are not sent.
        val connected = viewModel.connected.value
        val analyticsCode = viewModel.analyticsCode.value
        val response = if (!connected) {
            viewModel.repository.connect(analyticsCode, "GOOGLE_ANALYTICS")
        } else {
            viewModel.repository.updateSetting(analyticsCode, "GOOGLE_ANALYTICS")
        }
        response.onSuccess { viewModel.clearData() }
        response.onFailure { viewModel.postError(it.message) }
        viewModel.stopLoading()
    }
}
