/*
 * Runs one setOpenState call between startLoading and stopLoading, passing page as reopenAfter and
 * forceReload as isOpen. A failure's message is posted as an error.
 */
package app.shop

import app.di4.onFailure

class ItemLoader(
    private val viewModel: ShopViewModel,
    private val forceReload: Boolean,
    private val page: Int,
) {
    suspend fun load() {
        viewModel.startLoading()
        viewModel.accountRepository.setOpenState(reopenAfter = page, isOpen = forceReload).onFailure {
            viewModel.postError(it.message)
        }
        viewModel.stopLoading()
    }
}
