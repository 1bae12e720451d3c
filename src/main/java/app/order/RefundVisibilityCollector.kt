/*
 * Shows the toolbar's refund menu item only while the latest Boolean from the flow is true, until
 * collection stops.
 */
package app.order

import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class RefundVisibilityCollector(private val flow: Flow<Boolean>, private val fragment: OrderDetailFragment) {
  suspend fun run() {
    flow.collectLatest { isRefundable ->
      fragment.binding.toolbar.menu.findItem(R.id.refund).isVisible = isRefundable
    }
  }
}
