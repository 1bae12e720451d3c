package app.discount

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects title updates in [DiscountDetailsFragment] and sets them to toolbar.
 */
class TitleFlowCollector(
    private val flow: Flow<String>,
    private val fragment: DiscountDetailsFragment
) {
    /**
     * Suspends until the flow ends or the caller is cancelled; run on the main thread.
     */
    suspend fun collect() {
        flow.collectLatest { value ->
            fragment.binding.toolbar.title = value
        }
    }
}
