package app.fragment.factory

import app.payments2.PaymentProvidersFragment
import navigation.Factory

/**
 * The factory of the "payment_providers" screen: a new providers list on each call. (DeepLinkHandler2.kt
 * builds the same fragment but shares its class name with the deep-link router, so the registry uses this one.)
 */
class PaymentProvidersFactory : Factory {
    override fun create(obj: Any): Any = PaymentProvidersFragment()
}
