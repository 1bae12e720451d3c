/*
 * Submits the current rates through enableAllRates, then clears view model data on success or
 * posts the failure message.
 */
package app.delivery.ui

import app.di4.onFailure
import app.di4.onSuccess

class LoadFiltersJob(private val viewModel: PhoneLoginViewModel) {
    suspend fun run() {
        val data = viewModel.rates.value
        // Empty rates skip the repository call.
        if (data.isEmpty()) {
            return
        }

        val result = viewModel.repository.enableAllRates(data)

        result.onSuccess { viewModel.clearData() }
        result.onFailure { e ->
            viewModel.postError(e.message)
        }
    }
}
