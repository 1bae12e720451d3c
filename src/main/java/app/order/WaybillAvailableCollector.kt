/*
 * Emits whether each shipping line has a waybill; a null line and a null flag both count as false.
 */
package app.order

import com.garmevia.dralarix.data.model.Order
import kotlinx.coroutines.flow.FlowCollector

class WaybillAvailableCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Order.ShippingLine?> {
    override suspend fun emit(value: Order.ShippingLine?) {
        collector.emit(value?.waybillAvailable == true)
    }
}
