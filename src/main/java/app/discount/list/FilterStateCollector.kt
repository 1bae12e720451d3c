/*
 * Mirrors a boolean flow onto the toolbar's filter item: true attaches the badge and false
 * detaches it. collect suspends until the flow completes or its coroutine is cancelled.
 */
package app.discount.list

import com.garmevia.dralarix.R
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class FilterStateCollector(
    private val flow: Flow<Boolean>,
    private val filterState: BadgeDrawable,
    private val discountListFragment: DiscountListFragment
) {

    suspend fun collect() {
        // binding.toolbar is read again on each value, so the fragment's binding must exist
        // whenever the flow emits.
        flow.collectLatest {
            if (it) {
                BadgeUtils.attachBadgeDrawable(
                    filterState,
                    discountListFragment.binding.toolbar,
                    R.id.filter
                )
            } else {
                BadgeUtils.detachBadgeDrawable(
                    filterState,
                    discountListFragment.binding.toolbar,
                    R.id.filter
                )
            }
        }
    }

}
