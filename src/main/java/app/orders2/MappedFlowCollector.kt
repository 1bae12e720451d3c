/*
 * Wraps a flow collector so each emitted value goes through r2_2.b with a
 * ScheduledDateChangeMapper for the given filter before being forwarded.
 */
package app.orders2

import a5.f2_2
import a5.r2_2
import app.order.model.OrderFilter
import kotlinx.coroutines.flow.FlowCollector

class MappedFlowCollector<T>(private val collector: FlowCollector<T>, private val transform: OrderFilter) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not an f2_2 fails the cast here and throws.
        collector.emit(
            r2_2.b(value as f2_2<Any>, 1, OrderListViewModel.ScheduledDateChangeMapper(transform)) as T
        )
    }
}
