/*
 * Adapts a collector of f2_2<OrderRow> so that it accepts f2_2<T>, passing each emitted value
 * through r2_2.c with a new OrderItemMapper before forwarding it.
 */
package app.orders2

import a5.f2_2
import a5.r2_2
import app.order.model.OrderRow
import kotlinx.coroutines.flow.FlowCollector

class OrderListMapper<T : Any>(
    private val delegate: FlowCollector<f2_2<OrderRow>>,
    private val viewModel: OrderListViewModel,
) : FlowCollector<f2_2<T>> {
    override suspend fun emit(value: f2_2<T>) = delegate.emit(r2_2.c(value, app.orders2.OrderItemMapper()))
}
