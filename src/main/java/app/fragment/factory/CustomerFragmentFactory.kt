/*
 * Builds the loyalty history screen for the customer given at construction and passes it under the
 * "customer" key. Each create call makes a new fragment.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.loyalty.LoyaltyHistoryFragment
import bundles.BundleFactory
import com.garmevia.dralarix.data.model.Customer
import navigation.Factory

internal class CustomerFragmentFactory(private val customer: Customer) : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return LoyaltyHistoryFragment().apply {
            arguments = BundleFactory.of(
                "customer" to customer
            )
        }
    }
}
