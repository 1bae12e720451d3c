package app.shop

import app.di4.onFailure
import app.di4.onSuccess

class StoreListLoader(private val viewModel: ShopViewModel) {
    suspend fun loadStores() {
        val result = viewModel.accountRepository.getStoreList()
        // An empty store list sets hasBusinessHours false; a non-empty one sets it true.
        result.onSuccess { stores ->
            viewModel.hasBusinessHours = stores.isNotEmpty()
            viewModel.productsLiveData.value = stores
        }
        // Only the error's message is posted, not the error itself.
        result.onFailure { error -> viewModel.postError(error.message) }
    }
}
