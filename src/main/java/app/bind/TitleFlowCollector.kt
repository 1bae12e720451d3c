/*
 * Writes each emitted string into the host's title; collect() returns only once the flow
 * completes.
 */
package app.bind

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class TitleFlowCollector(val flow: Flow<String>, val host: ReviewsFragment) {
  suspend fun collect() {
    flow.collectLatest { value ->
      host.binding.title.text = value
    }
  }
}
