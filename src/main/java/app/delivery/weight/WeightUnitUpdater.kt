/*
 * Stores the unit picked for all products in selectedUnit. The fragment's collector then rebinds
 * the header suffix.
 */
package app.delivery.weight

import com.garmevia.dralarix.data.model.WeightUnit

class WeightUnitUpdater(private val fragment: DeliveryProductWeightFragment) : (WeightUnit) -> Unit {
    override fun invoke(unit: WeightUnit) {
        fragment.viewModel.selectedUnit.value = unit
    }
}
