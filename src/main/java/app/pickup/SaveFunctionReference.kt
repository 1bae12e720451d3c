/*
 * Validates the instruction and preparation time, then saves them in viewModelScope; when the
 * input is invalid, nothing is launched.
 */
package app.pickup

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SaveFunctionReference(
    private val receiver: PaymentFilterViewModel
) : () -> Unit {
    override fun invoke() {
        // Null values become defaults before validation. For example, an unset instruction is
        // passed as "" and an unset switch as false.
        val data = receiver.instructionData.value ?: ""
        val showEstimatedTime = receiver.showPreparationTimeData.value == true
        val prepTime = receiver.preparationTimeData.value ?: ""
        if (PaymentFilterViewModel.isValid(showEstimatedTime, data, prepTime)) {
            receiver.viewModelScope.launch {
                receiver.setPickupTimeLambda(showEstimatedTime, data, prepTime)
            }
        }
    }
}
