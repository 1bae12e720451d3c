/*
 * Turns each string the source emits into true when it holds non-whitespace text, else false.
 */
package app.modifier.edit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActiveStateFlow(private val source: Flow<String>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect {
            collector.emit(!it.isBlank())
        }
    }
}
