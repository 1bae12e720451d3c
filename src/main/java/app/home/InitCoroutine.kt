package app.home

import kotlinx.coroutines.withContext
import app.delivery4.fetchShopSubscription

/**
 * Fetches the store, then runs [fetchShopSubscription] on the feature flags' context.
 */
class InitCoroutine(private val viewModel: HomeViewModel) {

    suspend fun run() {
        // The store fetch finishes before the shop fetch starts on the feature flags' context.
        viewModel.merchantRepository.fetchStore()
        withContext(viewModel.featureFlags.context) {
            fetchShopSubscription(viewModel.featureFlags)
        }
    }
}
