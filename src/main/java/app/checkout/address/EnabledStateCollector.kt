/*
 * Keeps the fragment's next button enabled state in step with each boolean the flow emits.
 */
package app.checkout.address

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class EnabledStateCollector(private val flow: Flow<Boolean>, private val owner: ShopDetailFragment) {
    suspend fun collect() {
        flow.collectLatest { owner.binding.nextButton.isEnabled = it }
    }
}
