/*
 * Opens the unit dialog preselected with the view model's shared unit. A pick goes through
 * WeightUnitUpdater into selectedUnit, and the fragment then rebinds the header row.
 */
package app.delivery.weight

import productunit2.ProductUnitDialog

class AllProductWeightUnitPicker(private val fragment: DeliveryProductWeightFragment) : Function0<Unit> {
    override fun invoke() {
        ProductUnitDialog.create(
            units = fragment.viewModel.units,
            initial = fragment.viewModel.selectedUnit.value
        ).apply {
            onUnitSelected = WeightUnitUpdater(fragment)
        }.show(fragment.childFragmentManager, "select_weight")
    }
}
