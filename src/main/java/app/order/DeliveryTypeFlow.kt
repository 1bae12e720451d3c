package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeliveryTypeFlow(
    private val source: OrderFlowSource
) : Flow<Boolean> {
    /**
     * Maps each shipping line from source to whether it uses DRALARIX_DELIVERY.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            DeliveryTypeCollector(collector)
        )
    }
}
