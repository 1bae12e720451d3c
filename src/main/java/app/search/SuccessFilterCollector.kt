package app.search

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

class SuccessFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must cast to CombinedLoadStates; values failing the check are silently dropped.
        if ((value as CombinedLoadStates).refresh is LoadState.NotLoading) downstream.emit(value)
    }
}
