package app.delivery.ui2

import app.core.parse.setFragmentResult
import app.di4.Event
import bundles.BundleFactory
import com.garmevia.dralarix.data.model.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class OrderDeliveryCollector(
  private val flow: Flow<Event<Order?>>,
  private val fragment: OrderDeliveryFragment,
) {

  suspend fun collectValues() {
    // When consume() returns null, no fragment result is set and the sheet stays; otherwise the
    // result is set first.
    flow.collectLatest { event ->
      event.getContentIfNotHandled()?.let { order ->
        fragment.setFragmentResult(
            "order_s_delivery",
            BundleFactory.toBundle("order" to order)
        )
        fragment.dismiss()
      }
    }
  }
}
