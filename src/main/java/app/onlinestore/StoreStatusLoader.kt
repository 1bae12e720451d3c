/*
 * Sets the store's open state from the enabled flag, passing pageNumber as the reopen-after value,
 * and posts any failure message while loading is shown.
 */
package app.onlinestore

import app.di4.onFailure

class StoreStatusLoader(
    private val viewModel: StoreSettingsViewModel,
    private val enabled: Boolean,
    private val pageNumber: Int,
) {
    suspend fun load() {
        viewModel.startLoading()
        val result = viewModel.storeDataSource.setOpenState(reopenAfter = pageNumber, isOpen = enabled)
        result.onFailure { exception ->
            viewModel.postError(exception.message)
        }
        viewModel.stopLoading()
    }
}
