/*
 * Sets each emitted string as the host's label text, the same view whose background
 * ColorFlowCollector colors.
 */
package app.bind

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class TextFlowCollector(val flow: Flow<String>, val host: ReviewsFragment) {
  suspend fun collect() {
    flow.collectLatest { value ->
      host.binding.label.text = value
    }
  }
}
