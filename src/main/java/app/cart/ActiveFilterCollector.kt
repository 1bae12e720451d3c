/*
 * Maps each table-ordering event to its active flag and passes that Boolean downstream.
 */
package app.cart

import app.di4.Event
import com.garmevia.dralarix.data.model.TableOrdering
import kotlinx.coroutines.flow.FlowCollector

class ActiveFilterCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Event<TableOrdering?>> {

    override suspend fun emit(value: Event<TableOrdering?>) {
        // Null content emits false, not nothing.
        val isActive = value.content?.isActive == true
        downstream.emit(isActive)
    }
}
