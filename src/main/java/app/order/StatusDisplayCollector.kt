/*
 * Emits each shipping line's status text, turning a null line or null text into an empty string.
 */
package app.order

import com.garmevia.dralarix.data.model.Order
import kotlinx.coroutines.flow.FlowCollector

class StatusDisplayCollector(private val collector: FlowCollector<String>) : FlowCollector<Order.ShippingLine?> {
    override suspend fun emit(value: Order.ShippingLine?) {
        collector.emit(
            value?.statusDisplay ?: ""
        )
    }
}
