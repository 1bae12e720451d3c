package app.customer2

import al.g0_2
import android.os.Bundle
import androidx.fragment.app.q0_2
import com.garmevia.dralarix.data.model.Order
import app.order.model.toOrderItem
import app.order.model.toOrderListItem
import app.core.resource.ResourceProvider

class OrderResultListener(val screen: CustomerDetailFragment) : q0_2 {
    override fun a(result: Bundle, requestKey: String) {
        // A Bundle without an "order" entry, or holding another type, gives null and is ignored.
        val order = result.get("order") as? Order
        if (order != null) {
            val listItem = order.toOrderListItem()
            // The resource provider is taken from the global Koin container
            val koin = g0_2.b ?: throw IllegalStateException("KoinApplication has not been started".toString())
            val item = listItem.toOrderItem(koin.a.b.a(null, ResourceProvider::class, null) as ResourceProvider)
            screen.orderAdapter.updateItem(item)
        }
    }
}
