/*
 * Colors the order detail statusView from a stream of numbers.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class ColorCollector(
    private val flow: Flow<Number>,
    private val owner: OrderDetailFragment,
) {

    suspend fun collect() {
        flow.collectLatest { value ->
            with(owner.binding()) {
                // toInt truncates any fraction, so an emitted 3.9 is applied as 3.
                statusView.setColor(value.toInt())
            }
        }
    }
}
