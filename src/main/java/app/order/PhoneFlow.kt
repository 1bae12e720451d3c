/*
 * Relays each order's customer phone from the source flow unchanged, one value per order,
 * including blank ones, with no fallback to other contact details.
 */
package app.order

import com.garmevia.dralarix.data.model.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneFlow(private val source: Flow<Order>) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    source.collect(PhoneCollector(collector))
  }

  class PhoneCollector(private val collector: FlowCollector<String>) : FlowCollector<Order> {
    override suspend fun emit(order: Order) {
      collector.emit(order.customerPhone)
    }
  }
}
