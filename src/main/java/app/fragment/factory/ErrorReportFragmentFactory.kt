/*
 * Supplies a new DeliveryListFragment from d; the argument is not used.
 */
package app.fragment.factory

import app.delivery3.DeliveryListFragment

class ErrorReportFragmentFactory : th.c_2 {

    override fun d(
        argument: Any?,
    ): Any = DeliveryListFragment()
}
