/*
 * Flow of contents-count strings: each collection subscribes to the source order flow and maps
 * every order through ContentsCountCollector.
 */
package app.order

import com.garmevia.dralarix.data.model.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContentsCountFlow(private val source: Flow<Order>,
                        private val orderViewModel: OrderViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(
            ContentsCountCollector(collector, orderViewModel)
        )
    }
}
