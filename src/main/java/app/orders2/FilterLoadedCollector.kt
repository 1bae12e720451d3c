/*
 * Wraps another collector and forwards only snapshots whose load state is LoadStateNotLoading,
 * dropping all other snapshots.
 */
package app.orders2

import kotlinx.coroutines.flow.FlowCollector
import paging.LoadStateNotLoading
import paging.LoadStateSnapshot

class FilterLoadedCollector(private val collector: FlowCollector<LoadStateSnapshot>) :
    FlowCollector<LoadStateSnapshot> {
    override suspend fun emit(value: LoadStateSnapshot) {
        if (value.loadState is LoadStateNotLoading) {
            collector.emit(value)
        }
    }
}
