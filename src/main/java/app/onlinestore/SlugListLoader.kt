/*
 * Fetches the store list from the view model's data source and writes it into the custom-domains
 * holder, or posts the failure message as an error.
 */
package app.onlinestore

import app.base.ViewUtils
import app.di4.onFailure
import app.di4.onSuccess

class SlugListLoader(private val viewModel: StoreSettingsViewModel) {
    suspend fun load() {
        val result = viewModel.storeDataSource.getStoreList()
        result.onSuccess { domains ->
            ViewUtils.asMutable(viewModel.mutableCustomDomains).setValue(domains)
        }
        result.onFailure { exception ->
            viewModel.postError(exception.message)
        }
    }
}
