/*
 * Wraps a downstream collector and forwards only snapshots whose state is LoadStateNotLoading,
 * dropping every other load state; emit suspends while the downstream handles the value.
 */
package app.catalog.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import loadstate.LoadStateNotLoading
import loadstate.LoadStateSnapshot

internal class FilterLoadedCollector(
    private val downstream: FlowCollector<LoadStateSnapshot>
) : FlowCollector<LoadStateSnapshot> {
    override suspend fun emit(value: LoadStateSnapshot) {
        if (value.state is LoadStateNotLoading) downstream.emit(value)
    }
}
