/*
 * A cold Flow<String>: each collect subscribes to the Inventory source and passes every emission
 * through InventoryDescCollector into the caller's collector.
 */
package app.fenveno

import app.product.Inventory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InventoryDescFlow(
    private val source: Flow<Inventory>,
    private val viewModel: VariantEditViewModel
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(InventoryDescCollector(collector, viewModel))
    }
}
