/*
 * Puts each emitted sale price into its field and moves the cursor to the end, for example to
 * position 5 for "12.50".
 */
package app.fenveno

import app.base.setInputText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class SalePriceObserver(private val flow: Flow<String>, private val owner: VariantEditFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { flow.collectLatest { owner.binding.salePriceLayout.setInputText(it); owner.binding.salePriceLayout.editText?.setSelection(it.length) } }
}
