/*
 * Supplies a new PaymentFragment from d; its argument is unused.
 */
package app.fragment.factory

import app.bank.account.PaymentFragment

class PositionBundleReader :
    th.c_2 {

    override fun d(
        argument: Any?,
    ): Any = PaymentFragment()
}
