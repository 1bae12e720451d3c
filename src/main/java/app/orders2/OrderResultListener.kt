/*
 * Receives a fragment result that carries an Order. It converts the order to a list item, then to
 * an adapter item using a ResourceProvider fetched from Koin, and adds that item to the fragment's
 * order adapter.
 */
package app.orders2

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.garmevia.dralarix.data.model.Order
import di.KoinHolder
import ordermodel.toOrderItem
import ordermodel.toOrderListItem
import app.core.resource.ResourceProvider

class OrderResultListener(private val fragment: OrderListFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A missing value or any value that is not an Order is ignored.
        val order = result["order"]
        if (order is Order) {
            val orderListItem = order.toOrderListItem()
            // Throws IllegalStateException if no Koin application was started.
            val koinApp = checkNotNull(KoinHolder.koinApplication) {
                "KoinApplication has not been started"
            }
            val resourceProvider = koinApp.koin.get<ResourceProvider>()
            val orderItem = orderListItem.toOrderItem(resourceProvider)
            this.fragment.orderAdapter.add(orderItem)
        }
    }
}
