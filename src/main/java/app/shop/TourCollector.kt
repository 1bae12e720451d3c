package app.shop

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class TourCollector(
    private val flow: Flow<Any?>,
    private val fragment: HomeFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each true emission shows another dialog under the same tag; false never dismisses one.
        flow.collectLatest { showTour ->
            if (showTour as Boolean) {
                ProductTourDialog().show(fragment.childFragmentManager, "tour")
            }
        }
    }
}
