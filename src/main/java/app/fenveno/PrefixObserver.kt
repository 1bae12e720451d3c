/*
 * Mirrors each prefix string from the flow onto both the price and sale price fields, keeping
 * their prefixes identical until collection is cancelled.
 */
package app.fenveno

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class PrefixObserver(private val flow: Flow<String>, private val owner: VariantEditFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { flow.collectLatest { owner.binding.priceLayout.prefixText = it; owner.binding.salePriceLayout.prefixText = it } }
}
