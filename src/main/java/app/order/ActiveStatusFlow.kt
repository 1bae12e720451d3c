/*
 * Turns each order from the source flow into one Boolean, emitted in order and only while the
 * wrapping flow is collected.
 */
package app.order

import com.garmevia.dralarix.data.model.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActiveStatusFlow(private val source: Flow<Order>) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    source.collect(ActiveStatusCollector(collector))
  }

  class ActiveStatusCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Order> {
    override suspend fun emit(order: Order) {
      val statuses = listOf(
        "PENDING",
        "ACCEPTED",
        "SHIPPED",
        "PREPARING",
        "PENDING_PICKUP",
      )
      // Exact string match against the five listed statuses; any other status yields false.
      val flag = order.fulfillmentStatus in statuses
      collector.emit(flag)
    }
  }
}
