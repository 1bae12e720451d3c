/*
 * Shows each emitted customer name and rebinds the name view's action to that same value.
 */
package app.order

import app.base.ViewUtils
import kotlinx.coroutines.flow.Flow

class TextCollector(
    private val flow: Flow<String>,
    private val fragment: OrderDetailFragment
) {
    suspend fun collectText() {
        flow.collect { value ->
            fragment.binding.apply {
                customerName.text = value
                // Replaced on every emission so the action uses the latest name.
                ViewUtils.setAction(customerName, CustomerNameAction(customerName, value))
            }
        }
    }
}
