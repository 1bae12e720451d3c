/*
 * Shows the print-waybill button exactly when the latest Boolean from the flow is true, suspending
 * in run until collection stops.
 */
package app.order

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class PrintWaybillVisibilityCollector(private val flow: Flow<Boolean>, private val fragment: OrderDetailFragment) {
  suspend fun run() {
    flow.collectLatest { isPrintable ->
      fragment.binding.btnPrintWaybill.isVisible = isPrintable
    }
  }
}
