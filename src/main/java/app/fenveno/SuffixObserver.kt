/*
 * Shows the label of each emitted weight unit as the weight field's suffix, collecting until the
 * launching scope is cancelled.
 */
package app.fenveno

import com.garmevia.dralarix.data.model.WeightUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class SuffixObserver(private val flow: Flow<WeightUnit>, private val owner: VariantEditFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { flow.collectLatest { owner.binding.weightLayout.suffixText = it.label } }
}
