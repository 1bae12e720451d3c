/*
 * Hands each emitted list to the fragment's order adapter, which replaces the rows it shows.
 */
package payout.detail

import androidx.recyclerview.widget.ListAdapter
import kotlinx.coroutines.flow.Flow

class ListAdapterBinder(
    private val flow: Flow<List<Any>>,
    private val screen: PayoutDetailFragment
) {
    suspend fun bind() {
        flow.collect { list ->
            @Suppress("UNCHECKED_CAST")
            (screen.orderAdapter.value as ListAdapter<Any, *>).submitList(list)
        }
    }
}
