/*
 * Sends the enabled flag as the follow-business-hours setting and posts any failure message as an
 * error; success updates nothing here.
 */
package app.onlinestore

import app.di4.onFailure

class StoreSlugChecker(private val viewModel: StoreSettingsViewModel, private val enabled: Boolean) {
    suspend fun check() {
        val result = viewModel.storeDataSource.setFollowBusinessHours(enabled)
        result.onFailure { exception ->
            viewModel.postError(exception.message)
        }
    }
}
