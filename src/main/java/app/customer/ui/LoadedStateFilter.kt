package app.customer.ui

import androidx.paging.LoadState
import androidx.paging.LoadStates
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the load states whose refresh state is NotLoading.
 */
class LoadedStateFilter(private val collector: FlowCollector<LoadStates>): FlowCollector<LoadStates> {
    override suspend fun emit(value: LoadStates) {
        // Loading and Error refresh states are dropped, so the wrapped collector sees only
        // finished loads.
        if (value.refresh is LoadState.NotLoading) {
            collector.emit(value)
        }
    }
}
