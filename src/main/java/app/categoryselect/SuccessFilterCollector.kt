package app.categoryselect

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

class SuccessFilterCollector<T : Any>(private val delegate: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val snapshot = value as CombinedLoadStates
        // The cast throws for other types; values whose refresh isn't NotLoading are dropped.
        if (snapshot.refresh is LoadState.NotLoading) {
            delegate.emit(value)
        }
    }
}
