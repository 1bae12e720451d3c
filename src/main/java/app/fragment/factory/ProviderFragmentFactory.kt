/*
 * Supplies a PaymentKeysFragment whose "provider" argument is the given provider, which may be
 * null, in which case the null is stored as is.
 */
package app.fragment.factory

import app.clicks.PaymentKeysFragment
import app.payment.PaymentProvider

class ProviderFragmentFactory(val provider: PaymentProvider?) :
    th.c_2 {

    override fun d(
        argument: Any?,
    ): Any = PaymentKeysFragment().apply {
        arguments = p3.c_2.b("provider" to provider)
    }
}
