/*
 * Supplies a new PaymentSbpayAddedFragment from d, whatever argument is passed.
 */
package app.fragment.factory

import app.payment.sbpay.PaymentSbpayAddedFragment

class PeriodBundleReader :
    th.c_2 {

    override fun d(
        argument: Any?,
    ): Any = PaymentSbpayAddedFragment()

}
