/*
 * Navigation factory that returns a new address pickup screen after casting its argument to b0_2.
 */
package app.fragment.factory

import address.AddressPickupFragment
import androidx.fragment.app.b0_2
import navigation.Factory

class AddressPickupScreenFactory : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return AddressPickupFragment()
    }
}
