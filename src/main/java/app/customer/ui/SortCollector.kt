package app.customer.ui

import com.garmevia.dralarix.R
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Attaches or detaches the indicator on the toolbar's sort item based on the sort flag.
 * Used by [CustomerListFragment].
 */
internal class SortCollector(
    private val flow: Flow<Boolean>,
    private val sortState: BadgeDrawable,
    private val fragment: CustomerListFragment
) {
    /** Collect sort flag changes and update toolbar. */
    suspend fun collect() {
        // collectLatest cancels an unfinished update when a newer flag arrives, so the toolbar
        // reflects only the latest value.
        flow.collectLatest { isSet ->
            if (isSet) {
                BadgeUtils.attachBadgeDrawable(sortState, fragment.binding.toolbar, R.id.sort)
            } else {
                BadgeUtils.detachBadgeDrawable(sortState, fragment.binding.toolbar, R.id.sort)
            }
        }
    }
}
