/*
 * Keeps the weight field's suffix showing the label of the latest weight unit emitted by the flow.
 */
package app.productedit

import com.garmevia.dralarix.data.model.WeightUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class SuffixLabelCollector(
    private val flow: Flow<WeightUnit>,
    private val fragment: ProductEditFragment
) {

    suspend fun collect() {
        flow.collectLatest { value ->
            fragment.binding.run {
                tilWeight.setSuffixText(value.label)
            }
        }
    }

}
