package app.account.contacts

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Reduce the array of fields errors to one boolean.
 */
class ContactsCombinedFlow(private val flows: Array<Flow<String?>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits after every flow has emitted once; true only when every error is null.
        return combine(flows = flows) { values -> values.all { it == null } }.collect(collector)
    }
}
