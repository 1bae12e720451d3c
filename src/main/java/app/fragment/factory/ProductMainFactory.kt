/*
 * A navigation factory that returns a new CustomerSortRepository on each create call.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.customer.viewmodel.CustomerSortRepository
import navigation.Factory

class ProductMainFactory : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        // Any argument that is not a b0_2 throws ClassCastException.
        obj = obj as b0_2
        return CustomerSortRepository()
    }
}
