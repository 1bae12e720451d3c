/*
 * Pushes each emitted list to the fragment's info adapter via submitList; collectLatest suspends
 * the caller until the items flow completes.
 */
package app.order

import androidx.recyclerview.widget.t_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Receives item lists for the detail adapter.
 */
class ItemListCollector(
    private val itemsFlow: Flow<List<Any>>,
    private val rewardFragment: OrderDetailFragment
) {
    suspend fun collectItems() {
        itemsFlow.collectLatest { items ->
            (rewardFragment.infoAdapter as t_2<Any, *>).submitList(items)
        }
    }
}
