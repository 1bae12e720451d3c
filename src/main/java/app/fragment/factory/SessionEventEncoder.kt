/*
 * Supplies a PaymentMethodFragment with target as its "provider" argument; target must be a
 * PaymentProvider, or the cast throws ClassCastException.
 */
package app.fragment.factory

import app.payment.PaymentProvider
import app.payment.config.PaymentMethodFragment

class SessionEventEncoder(
    val target: Any,
) : th.c_2 {

    override fun d(
        argument: Any?,
    ): Any = PaymentMethodFragment().apply {
        arguments = p3.c_2.b("provider" to (target as PaymentProvider))
    }

}
