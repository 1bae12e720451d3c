/*
 * Copies each Boolean the flow emits onto the host's toggle; collect() suspends until the flow
 * ends.
 */
package app.bind

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class CheckedFlowCollector(val flow: Flow<Boolean>, val host: ReviewsFragment) {
  suspend fun collect() {
    flow.collectLatest { value ->
      host.binding.toggle.isChecked = value
    }
  }
}
