/*
 * Sends one settings map that sets is_auto_archive_order_enabled to true through the store
 * repository, and posts the failure's message to the view model if the call fails.
 */
package app.orders2

import app.di4.onFailure
import kotlinx.coroutines.CoroutineScope

class EnableAutoArchiveAction(private val viewModel: OrderListViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val closeReceivedOrders = mapOf("is_auto_archive_order_enabled" to true)
        viewModel.storeRepository.uploadIcon(closeReceivedOrders, null).onFailure { viewModel.postError(it.message) }
    }
}
