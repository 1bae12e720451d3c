package app.fragment.factory

import ge.PaymentSbpTabsFragment
import navigation.Factory

/** The factory of the "payment_sbp_payments_payouts" screen: new payments and payouts tabs on each call. */
class SbpPayoutsFactory : Factory {
    override fun create(obj: Any): Any = PaymentSbpTabsFragment()
}
