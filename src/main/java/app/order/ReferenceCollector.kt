/*
 * Writes each reference from the flow into the host's reference text view, and a null emission
 * leaves the view empty.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ReferenceCollector(
    private val flow: Flow<String?>,
    private val host: OrderDetailFragment
) {
    suspend fun collectReference() {
        flow.collectLatest { reference ->
            host.binding.referenceText.text = reference
        }
    }
}
