/*
 * Maps a Customer to a CustomerItem row, formatting its order sum with the Currency registered in
 * Koin and its order count as a plural string.
 */
package app.customer.model

import app.base.ViewUtils
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency as Currency2
import com.garmevia.dralarix.data.model.Customer
import com.garmevia.dralarix.data.model.getName
import org.koin.core.context.GlobalContext
import app.core.resource.ResourceProvider

/**
 * Needs Koin started with a Currency definition, otherwise the GlobalContext lookup throws.
 */
fun Customer.toCustomerItem(resources: ResourceProvider): CustomerItem {
    val name = getName()
    // A null lastAddress or null city gives an empty string.
    val address = lastAddress
    // Falls back to the first address line when the city is blank
    val city =
        address?.city?.let { if (it.isBlank()) address.address1 else it } ?: ""
    val price = ViewUtils.formatPrice(orders.sum, GlobalContext.get().get<Currency2>())
    val orderStr = resources.getQuantityString(R.plurals.orders, orders.total)
    // The address slot gets the city or its fallback, not a full address.
    return CustomerItem(id, name, city, orderStr, price, this)
}
