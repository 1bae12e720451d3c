/*
 * Writes each emitted weight string into the weight field's input text, collecting until the
 * launching scope is cancelled.
 */
package app.fenveno

import app.base.setInputText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class WeightObserver(private val flow: Flow<String>, private val owner: VariantEditFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { flow.collectLatest { owner.binding.weightLayout.setInputText(it) } }
}
