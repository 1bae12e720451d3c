/*
 * Paints each emitted color onto the host's label background; collect() suspends until the flow
 * ends.
 */
package app.bind

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ColorFlowCollector(val flow: Flow<Int>, val host: ReviewsFragment) {
  suspend fun collect() {
    flow.collectLatest { value ->
      host.binding.label.setBackgroundColor(value)
    }
  }
}
