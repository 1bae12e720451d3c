/*
 * Views table-ordering events as active flags; each collection subscribes to the source and maps
 * events through ActiveFilterCollector.
 */
package app.cart

import app.di4.Event
import com.garmevia.dralarix.data.model.TableOrdering
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActiveStateFlow2(
    private val source: Flow<Event<TableOrdering?>>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ActiveFilterCollector(collector))
    }
}
