/*
 * Supplies a PaymentWebhookFragment whose arguments hold the provider and the fromPayment flag
 * under "provider" and "from_payment"; the d argument is ignored.
 */
package app.fragment.factory

import app.payment.PaymentProvider
import me.PaymentWebhookFragment

class PaymentProviderFragmentFactory(
    val provider: PaymentProvider,
    val fromPayment: Boolean,
) : th.c_2 {

    override fun d(
        argument: Any?,
    ): Any = PaymentWebhookFragment().apply {
        arguments = p3.c_2.b(
            "provider" to provider,
            "from_payment" to fromPayment,
        )
    }
}
