/*
 * Parcelable list-row model: id, display strings and the Customer they came from.
 */
package app.customer.model

import android.os.Parcelable
import com.garmevia.dralarix.data.model.Customer
import kotlinx.parcelize.Parcelize

/**
 * address holds whatever the mapper picks, the city or the first address line.
 */
@Parcelize
data class CustomerItem(
    val id: Long,
    val name: String,
    val address: String,
    val orderCount: String,
    val price: String,
    val customer: Customer
) : Parcelable
