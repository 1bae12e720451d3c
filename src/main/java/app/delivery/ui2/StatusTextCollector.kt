/*
 * Writes each emitted string into the status view's text, so the sheet shows the most recent
 * status.
 */
package app.delivery.ui2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class StatusTextCollector(
  private val flow: Flow<String>,
  private val fragment: OrderDeliveryFragment,
) {

  suspend fun collectValues() {
    flow.collectLatest { text ->
      fragment.binding.svStatus.text = text
    }
  }
}
