package app.customer.viewmodel

import com.garmevia.dralarix.R
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Shows the indicator on the filter menu item while filters are active and hides it otherwise.
 */
internal class FlowCollectJob(
    private val flow: Flow<Boolean>,
    private val indicator: BadgeDrawable,
    private val fragment: CustomerSortRepository,
) {
    suspend operator fun invoke() {
        // Each value toggles the badge, so it mirrors only the latest filter state.
        flow.collectLatest { hasFilters ->
            if (hasFilters) {
                // The toolbar must contain an item with id filter for the badge to attach.
                BadgeUtils.attachBadgeDrawable(indicator, fragment.binding.toolbar, R.id.filter)
            } else {
                BadgeUtils.detachBadgeDrawable(indicator, fragment.binding.toolbar, R.id.filter)
            }
        }
    }
}
