/*
 * Builds the customer detail screen and passes the CustomerItem under the "customer" key. Each
 * create call returns a new fragment.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.customer.model.CustomerItem
import app.customer2.CustomerDetailFragment
import bundles.BundleFactory
import navigation.Factory

internal class CustomerItemFragmentFactory(private val customerItem: CustomerItem) : Factory {

    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return CustomerDetailFragment().apply {
            arguments = BundleFactory.of(
                "customer" to customerItem
            )
        }
    }

}
