/*
 * Navigation factory that returns a new customer list screen after casting its argument to b0_2.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.customer.ui.CustomerListFragment
import navigation.Factory

class CustomerListScreenFactory : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return CustomerListFragment()
    }
}
