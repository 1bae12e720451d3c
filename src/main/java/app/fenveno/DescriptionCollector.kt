/*
 * Copies each value of a nullable text flow, null included, onto the description property of the
 * fragment's inventory view.
 */
package app.fenveno

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class DescriptionCollector(private val flow: Flow<String?>, private val fragment: VariantEditFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        flow.collectLatest(DescriptionApplier(fragment))
    }

    class DescriptionApplier(private val fragment: VariantEditFragment) : suspend (String?) -> Unit {
        override suspend fun invoke(value: String?) {
            fragment.binding.inventory.description = value
        }
    }
}
