/*
 * Disconnects "META_PIXELS" through the view model's repository inside a loading bracket, clearing
 * data on success or posting the error message.
 */
package app.pixel

import app.di4.onFailure
import app.di4.onSuccess

class MetaPixelsSimpleLoader(private val viewModel: MetaPixelViewModel) {

    suspend fun load() {
        viewModel.startLoading()
        val result = viewModel.repository.disconnect("META_PIXELS")
        result.onSuccess {
            viewModel.clearData()
        }
        result.onFailure {
            viewModel.postError(it.message)
        }
        // Reached after either outcome.
        viewModel.stopLoading()
    }
}
