package app.delivery.ui2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class ReceiptTextCollector(
  private val flow: Flow<String>
) {

  /**
   * Suspends until the flow completes or the calling coroutine is cancelled.
   */
  suspend fun collectValues() {
    // values are consumed but not shown
    flow.collectLatest { }
  }
}
