/*
 * Forwards each provider list the flow emits to the fragment's adapter.
 */
package app.delivery.ui

import kotlinx.coroutines.flow.Flow

class DeliveryListCollector(
    private val flow: Flow<List<com.garmevia.dralarix.data.model.SDeliveryProvider>>,
    private val fragment: DeliveryFragment
) {

    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collectList() {
        flow.collect { list ->
            fragment.providerAdapter.submitList(list)
        }
    }
}
