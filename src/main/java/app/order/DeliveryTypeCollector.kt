/*
 * Maps each shipping line to whether it uses DRALARIX_DELIVERY; a null line yields false rather
 * than being skipped.
 */
package app.order

import com.garmevia.dralarix.data.model.Order
import kotlinx.coroutines.flow.FlowCollector

class DeliveryTypeCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Order.ShippingLine?> {
    override suspend fun emit(value: Order.ShippingLine?) {
        collector.emit(
            value?.shippingType == Order.ShippingType.DRALARIX_DELIVERY
        )
    }
}
