/*
 * Adds the variant weight dialog to the fragment's child manager, passing the product under
 * "product". The fragment listens on that manager for SDeliveryVariantWeight results to rebind the
 * row.
 */
package app.delivery.weight

import androidx.core.os.bundleOf
import com.garmevia.dralarix.data.model.WeightRequiredProduct

class VariantsWeightDialogOpener(private val product: WeightRequiredProduct, private val fragment: DeliveryProductWeightFragment) : Function0<Unit> {
    override fun invoke() {
        DeliveryVariantWeightDialog().apply {
            arguments = bundleOf("product" to this@VariantsWeightDialogOpener.product)
        }.show(fragment.childFragmentManager, "variants_weight")
    }
}
