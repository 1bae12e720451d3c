/*
 * Writes each string from the flow into the order detail statusView's text, passing null through
 * as it is.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class ShopStateCollector(
    private val flow: Flow<String?>,
    private val owner: OrderDetailFragment,
) {

    suspend fun collect() {
        flow.collectLatest { value ->
            with(owner.binding()) {
                statusView.text = value
            }
        }
    }
}
