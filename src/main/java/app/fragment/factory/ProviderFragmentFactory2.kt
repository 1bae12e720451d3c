/*
 * Builds the provider screen with the payment provider under the "provider" key. Each create call
 * returns a new fragment.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.payment.PaymentProvider
import bundles.BundleFactory
import navigation.Factory
import pelviren.PelviRenFragment

internal class ProviderFragmentFactory2(private val provider: PaymentProvider) : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return PelviRenFragment().apply { arguments = BundleFactory.of("provider" to provider) }
    }
}
