/*
 * Wraps another collector and passes on only snapshots whose load state is LoadStateNotLoading;
 * every other state is dropped without emitting.
 */
package app.discount.list

import kotlinx.coroutines.flow.FlowCollector
import loading.LoadState
import loading.LoadStateSnapshot

class FilterFlowCollector<T : LoadStateSnapshot> (
    private val  filterCollector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if  (value.loadState is LoadState.LoadStateNotLoading) {
            filterCollector.emit(value)
        }
    }

}
