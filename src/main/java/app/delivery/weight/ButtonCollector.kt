/*
 * Whenever the weight unit flow emits, re-applies the all-products row visibility from the
 * shared-weight flag and ignores the emitted unit.
 */
package app.delivery.weight

import com.garmevia.dralarix.data.model.WeightUnit
import kotlinx.coroutines.flow.Flow

class ButtonCollector(
    private val flow: Flow<WeightUnit>,
    private val fragment: DeliveryProductWeightFragment,
    private val viewModel: CalculatorViewModel
) {
    suspend fun collect() {
        flow.collect {
            fragment.allProductAdapter.setVisible(viewModel.useSameWeight.value)
        }
    }
}
