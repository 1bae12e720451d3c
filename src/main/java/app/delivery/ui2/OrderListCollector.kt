/*
 * Passes every emitted order list to the fragment's adapter through submitList, so the list view
 * shows the flow's latest orders.
 */
package app.delivery.ui2

import com.garmevia.dralarix.data.model.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class OrderListCollector(
  private val flow: Flow<List<Order>>,
  private val fragment: OrderDeliveryFragment,
) {

  suspend fun collectValues() {
    flow.collectLatest { orders ->
      fragment.adapter.submitList(orders)
    }
  }
}
