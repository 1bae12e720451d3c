package app.order

import com.garmevia.dralarix.data.model.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrderSummaryFlow(private val source: Flow<Order>) : Flow<OrderAction> {
  override suspend fun collect(collector: FlowCollector<OrderAction>) {
    source.collect(OrderSummaryCollector(collector))
  }

  class OrderSummaryCollector(private val collector: FlowCollector<OrderAction>) : FlowCollector<Order> {
    override suspend fun emit(order: Order) {
      // Maps each order to exactly one action, with no filtering or deduplication.
      // An order with nothing left to do has no action and emits nothing.
      val action = order.buildOrderAction() ?: return
      collector.emit(action)
    }
  }
}
