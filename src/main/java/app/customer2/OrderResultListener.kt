/*
 * Receives an updated order through the fragment result API and replaces that order's row in the
 * screen's order adapter.
 */
package app.customer2

import org.koin.core.context.GlobalContext
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.garmevia.dralarix.data.model.Order
import app.order.model.toOrderItem
import app.order.model.toOrderListItem
import app.core.resource.ResourceProvider

class OrderResultListener(val screen: CustomerDetailFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // The safe cast turns a missing "order" entry, or a value of another type, into a no-op
        // rather than a crash.
        val order = result.get("order") as? Order
        if (order != null) {
            val listItem = order.toOrderListItem()
            // The resource provider is taken from the global Koin container
            val item = listItem.toOrderItem(GlobalContext.get().get<ResourceProvider>())
            screen.orderAdapter.updateOrder(item)
        }
    }
}
