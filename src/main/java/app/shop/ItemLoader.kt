package app.shop

import app.di4.onFailure

class ItemLoader(
    private val viewModel: HomeViewModel,
    private val forceReload: Boolean,
    private val page: Int,
) {
    suspend fun load() {
        viewModel.startLoading()
        // Success needs no handling here; only a failure's message is posted, and loading stops
        // either way.
        viewModel.accountRepository.fetchPage(page = page, forceReload = forceReload).onFailure {
            viewModel.postError(it.message)
        }
        viewModel.stopLoading()
    }
}
