/*
 * Flow of status texts from OrderFlowSource, mapped value by value through StatusDisplayCollector
 * when collected.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StatusDisplayFlow(private val source: OrderFlowSource) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(
            StatusDisplayCollector(collector)
        )
    }
}
