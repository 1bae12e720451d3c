package app.customer.ui

import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Attaches or detaches the indicator on the toolbar's sort item based on the sort flag.
 * Used by [CustomerListFragment].
 */
internal class SortCollector(
    private val flow: Flow<Boolean>,
    private val sortState: km.a,
    private val fragment: CustomerListFragment
) {
    /** Collect sort flag changes and update toolbar. */
    suspend fun collect() {
        // collectLatest cancels an unfinished update when a newer flag arrives, so the toolbar
        // reflects only the latest value.
        flow.collectLatest { isSet ->
            if (isSet) {
                km.h.b(sortState, fragment.binding.toolbar, R.id.sort)
            } else {
                km.h.d(sortState, fragment.binding.toolbar, R.id.sort)
            }
        }
    }
}
