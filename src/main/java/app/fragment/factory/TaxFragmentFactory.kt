/*
 * Builds the tax form screen with the charge under "tax" and its type under "charge_type". Both
 * may be null, and each create call returns a new fragment.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.checkout.TaxFormFragment
import bundles.BundleFactory
import com.garmevia.dralarix.data.model.ChargeType
import com.garmevia.dralarix.data.model.OrderCharge
import navigation.Factory

class TaxFragmentFactory(private val tax: OrderCharge?, private val chargeType: ChargeType?) : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return TaxFormFragment().apply {
            arguments = BundleFactory.of(
                    "tax" to tax,
                    "charge_type" to chargeType
            )
        }
    }
}
