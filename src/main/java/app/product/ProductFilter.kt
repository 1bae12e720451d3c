/*
 * Filter criteria for a product list: customer-type statuses, sort key and search text.
 */
package app.product

import com.garmevia.dralarix.data.model.Customer.CustomerType

data class ProductFilter(
    val statuses: List<CustomerType> = emptyList(),
    val sort: String? = "-created_date",
    val search: String = "",
)
