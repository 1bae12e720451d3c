/*
 * Pushes each list of offset items the flow emits into the fragment's info adapter, which must be
 * a ListAdapter or the cast throws.
 */
package app.discount2

import androidx.recyclerview.widget.ListAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ListBinder(
    private val flow: Flow<List<OffsetListItem>>,
    private val fragment: DiscountDetailsFragment
) {
    suspend fun bind() {
        flow.collectLatest { infos ->
            (fragment.infoAdapter.value as ListAdapter<OffsetListItem, *>).submitList(infos)
        }

    }
}
