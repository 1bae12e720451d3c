/*
 * Wraps a string flow and emits, for each string it receives, whether that string is not blank.
 * Collection passes straight through, so nothing is buffered or skipped.
 */
package app.crosssell2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import util.StringUtils

class NotBlankFlow(private val flow: Flow<String>) : Flow<Boolean> {

    class NotBlankCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            collector.emit(!StringUtils.isBlank(value))
        }

    }

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(NotBlankCollector(collector))
    }
}
