/*
 * A flow adapter that turns each upstream boolean into a description string through
 * ReceiveDescriptionCollector.
 */
package app.shop

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReceiveDescriptionFlow(
    private val flow: Flow<Boolean>,
    private val viewModel: ShopViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(ReceiveDescriptionCollector(collector, viewModel))
    }
}
