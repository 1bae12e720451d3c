/*
 * Bundles a customer's summary strings, a list of string pairs and a loyalty flag with the
 * Customer they describe.
 */
package app.customer.model

import com.garmevia.dralarix.data.model.Customer

data class CustomerInfo(
    val joined: String,
    val totalSales: String,
    val totalOrders: String,
    val mobile: String,
    val infoList: List<Pair<String, String>>,
    val isLoyaltyEnabled: Boolean,
    val customer: Customer
)
