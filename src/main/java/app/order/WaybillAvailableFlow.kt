/*
 * Flow of waybill-availability flags, produced by collecting OrderFlowSource through
 * WaybillAvailableCollector each time it is collected.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WaybillAvailableFlow(
    private val source: OrderFlowSource
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            WaybillAvailableCollector(collector)
        )
    }
}
