/*
 * Opens the unit dialog for one product, preselected with its current unit, which may be null.
 * WeightUnitSelectedHandler handles the pick: it writes the unit into that product and rebinds its
 * row.
 */
package app.delivery.weight

import com.garmevia.dralarix.data.model.WeightRequiredProduct
import productunit2.ProductUnitDialog

class ProductWeightUnitPicker(private val product: WeightRequiredProduct, private val fragment: DeliveryProductWeightFragment) : Function0<Unit> {
    override fun invoke() {
        ProductUnitDialog.create(
            units = fragment.viewModel.units,
            initial = product.weightUnit
        ).apply {
            onUnitSelected = WeightUnitSelectedHandler(product, fragment)
        }.show(fragment.childFragmentManager, "select_weight")
    }
}
