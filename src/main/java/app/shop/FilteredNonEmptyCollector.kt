/*
 * Maps each banner list to whether it has any entries, so an empty list emits false.
 */
package app.shop

import com.garmevia.dralarix.data.model.Banner
import kotlinx.coroutines.flow.FlowCollector

public class FilteredNonEmptyCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<List<Banner>> {
    public open override suspend fun emit(value: List<Banner>) {
        return collector.emit(!value.isEmpty())
    }
}
