/*
 * Forwards a load-state snapshot to the wrapped collector only when its refresh state is
 * NotLoading, dropping Loading and Error snapshots.
 */
package app.loyalty

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.LoadState as PagingLoadState
import androidx.paging.LoadStates as LoadStateSnapshot

class FilteringCollector(private val delegate: FlowCollector<LoadStateSnapshot>) : FlowCollector<LoadStateSnapshot> {
    override suspend fun emit(value: LoadStateSnapshot) {
        if (value.refresh is PagingLoadState.NotLoading) {
            delegate.emit(value)
        }
    }
}
