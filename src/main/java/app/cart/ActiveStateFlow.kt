/*
 * Maps each instruction event from the source flow to whether its content is active, emitting
 * false when the content is null.
 */
package app.cart

import com.garmevia.dralarix.data.model.Instruction
import app.di4.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActiveStateFlow(private val source: Flow<Event<Instruction?>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { event ->
            collector.emit(event.content?.isActive == true)
        }
    }
}
