/*
 * Parcelable value holding the customer list's filter choices, so it can be passed in a Bundle.
 */
package app.customer.model

import android.os.Parcelable
import com.garmevia.dralarix.data.model.Customer.CustomerType
import kotlinx.parcelize.Parcelize

/**
 * Defaults give empty selections, an empty search and the sort key -created_date.
 */
@Parcelize
data class CustomerFilter(
    val types: List<CustomerType> = listOf(),
    val provinces: List<CustomerType> = listOf(),
    val sort: String? = "-created_date",
    val search: String = ""
) : Parcelable
