/*
 * Sends the view model's pixel ID to its repository under "META_PIXELS", then clears data on
 * success or posts the error message on failure.
 */
package app.pixel

import app.di4.onFailure
import app.di4.onSuccess

class MetaPixelsLoader(private val viewModel: MetaPixelViewModel) {
    suspend fun load() {
        viewModel.startLoading()
        val isConnected = viewModel.isConnected.value
        val pixelId = viewModel.pixelId.value
        // Connection state is read once up front: a fresh connect when not connected, otherwise an
        // update of the existing setting.
        val result = if (!isConnected) {
            viewModel.repository.connect(pixelId, "META_PIXELS")
        } else {
            viewModel.repository.updateSetting(pixelId, "META_PIXELS")
        }
        result.onSuccess {
            viewModel.clearData()
        }
        result.onFailure {
            viewModel.postError(it.message)
        }
        viewModel.stopLoading()
    }
}
