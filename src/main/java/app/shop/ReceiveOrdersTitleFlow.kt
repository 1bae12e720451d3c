/*
 * Turns upstream booleans into titles, handing each value to ReceiveOrdersTitleCollector while the
 * flow is collected.
 */
package app.shop

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReceiveOrdersTitleFlow(
    private val flow: Flow<Boolean>,
    private val viewModel: ShopViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(ReceiveOrdersTitleCollector(collector, viewModel))
    }
}
