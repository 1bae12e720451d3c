/*
 * Supplies a new DeliveryFragment from d, ignoring the argument passed in.
 */
package app.fragment.factory

import app.delivery.ui.DeliveryFragment

class CodeCheckFragmentFactory : th.c_2 {

    override fun d(
        argument: Any?,
    ): Any = DeliveryFragment()
}
