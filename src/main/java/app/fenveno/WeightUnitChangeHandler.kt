/*
 * Applies a newly chosen weight unit and re-checks the current weight against that unit's limit.
 */
package app.fenveno

import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.WeightUnit

internal class WeightUnitChangeHandler(private val fragment: VariantEditFragment) : (WeightUnit) -> Unit {

    override fun invoke(unit: WeightUnit) {
        fragment.viewModel.weightUnit.value = unit
        // Empty or unparseable text counts as 0.0, which passes under either unit.
        val weight = fragment.viewModel.weightText.value.toDoubleOrNull() ?: 0.0
        // Limit is 50 for "kg" and 50000 for any other unit
        if (!(if (unit.value == "kg") weight <= 50.0 else weight <= 50000.0)) {
            fragment.viewModel.weightError.value = fragment.viewModel.authRepository.getString(R.string.s_delivery_weight_limit_msg)
        } else if (fragment.viewModel.weightError.value == fragment.viewModel.authRepository.getString(R.string.s_delivery_weight_limit_msg)) {
            fragment.viewModel.weightError.value = ""
        }
    }
}
