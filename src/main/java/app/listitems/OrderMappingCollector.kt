/*
 * Wraps each review of every incoming page in a ListItem.ItemEntry and forwards the mapped
 * PagingData to the wrapped collector, once per incoming page.
 */
package app.listitems

import androidx.paging.PagingData
import androidx.paging.map
import com.garmevia.dralarix.data.model.Review
import kotlinx.coroutines.flow.FlowCollector

class OrderMappingCollector(
    private val collector: FlowCollector<PagingData<ListItem.ItemEntry<Review>>>
) : FlowCollector<PagingData<Review>> {

    override suspend fun emit(value: PagingData<Review>) {
        val mappedData = value.map { ListItem.ItemEntry(it) }
        collector.emit(mappedData)
    }
}
