/*
 * Sets the edit view model's weight unit, then posts an error if the current weight exceeds 50 for
 * "kg" or 50000 for any other unit.
 */
package app.productedit

import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.WeightUnit

class DeliveryWeightCheck(private val fragment: ProductEditFragment) : (WeightUnit) -> Unit {

    override fun invoke(weightUnit: WeightUnit) {
        val vm = fragment.viewModel
        vm.weightUnit.value = weightUnit
        val weight = vm.weight.value
        // A blank or unparseable weight counts as 0.0, so it never triggers the error.
        val weightValue = weight.toDoubleOrNull() ?: 0.0
        val withinLimit = if (weightUnit.value == "kg") weightValue <= 50.0 else weightValue <= 50000.0
        if (!withinLimit) {
            vm.postError(vm.authRepository.getString(R.string.s_delivery_weight_limit_msg))
        }
    }
}
