package app.fragment.factory

import ge.PaymentSbpPaymentsFragment
import navigation.Factory

/** The factory of the "payment_sbp_payments_payouts" screen: a new payments list on each call. */
class SbpPayoutsFactory : Factory {
    override fun create(obj: Any): Any = PaymentSbpPaymentsFragment()
}
