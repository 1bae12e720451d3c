/*
 * Builds the delivery form screen with the delivery, which may be null, under "delivery" and the
 * fromOnboarding flag under "from_onboarding". These keys differ from the field names, and each
 * call makes a new fragment.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.delivery2.DeliveryFormFragment
import bundles.BundleFactory
import com.garmevia.dralarix.data.model.Delivery
import navigation.Factory

internal class DeliveryFragmentFactory(
        private val delivery: Delivery?,
        private val fromOnboarding: Boolean
) : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return DeliveryFormFragment().apply {
            arguments = BundleFactory.of(
                    "delivery" to delivery,
                    "from_onboarding" to fromOnboarding
            )
        }
    }
}
