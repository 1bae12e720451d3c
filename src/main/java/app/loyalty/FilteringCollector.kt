package app.loyalty

import kotlinx.coroutines.flow.FlowCollector
import paging.LoadStateSnapshot
import paging.PagingLoadState

/**
 * Forwards only snapshots whose load state is not loading; others are dropped.
 */
class FilteringCollector(private val delegate: FlowCollector<LoadStateSnapshot>) : FlowCollector<LoadStateSnapshot> {
    override suspend fun emit(value: LoadStateSnapshot) {
        if (value.loadState is PagingLoadState.LoadStateNotLoading) {
            delegate.emit(value)
        }
    }
}
