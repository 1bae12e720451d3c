package app.shop

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class TourCollector(
    private val flow: Flow<Any?>,
    private val fragment: HomeFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The dialog shows once: once seen, the tour counts as started and the flow gives false.
        flow.collectLatest { showTour ->
            if (showTour as Boolean) {
                ProductTourDialog().show(fragment.childFragmentManager, "tour")
                fragment.viewModel.eventTracker.markStarted()
            }
        }
    }
}
