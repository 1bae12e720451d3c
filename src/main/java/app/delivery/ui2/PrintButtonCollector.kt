/*
 * Shows the waybill print button while the boolean flow emits true and hides it on false, updating
 * on every emission.
 */
package app.delivery.ui2

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class PrintButtonCollector(
  private val flow: Flow<Boolean>,
  private val fragment: OrderDeliveryFragment,
) {

  suspend fun collectValues() {
    flow.collectLatest { enabled ->
      fragment.binding.btnPrintWaybill.isVisible = enabled
    }
  }
}
