/*
 * Passes every product list the flow emits to the fragment's product adapter for as long as
 * collection runs.
 */
package app.delivery.weight

import kotlinx.coroutines.flow.Flow

class ListCollector(
    private val flow: Flow<List<com.garmevia.dralarix.data.model.WeightRequiredProduct>>,
    private val fragment: DeliveryProductWeightFragment
) {
    suspend fun collect() {
        flow.collect { fragment.productAdapter.submitList(it) }
    }
}
