/*
 * Feeds each emitted option list to the fragment's variant adapter, cast to a ListAdapter, passing
 * PostLayoutRunnable as the callback run once the diff is committed.
 */
package app.ui.variant

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garmevia.dralarix.data.model.VariantOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class OptionListCollector(
        val flow: Flow<List<VariantOption>>,
        val fragment: VariantOptionsFragment
) {
    suspend fun collectOptions() {
        flow.collectLatest {
            (fragment.variantAdapter.value as ListAdapter<VariantOption, RecyclerView.ViewHolder>)
                    .submitList(it, PostLayoutRunnable(fragment))
        }
    }
}
