/*
 * Keeps the sort badge on the toolbar's sort item in step with a boolean flow: true attaches it,
 * false detaches it. Nothing returns until the flow ends or the collecting coroutine is cancelled.
 */
package app.discount.list

import com.garmevia.dralarix.R
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class SortStateCollector(
    private val flow: Flow<Boolean>,
    private val sortState: BadgeDrawable,
    private val discountListFragment: DiscountListFragment
) {

    suspend fun collect() {
        // Each value looks up binding.toolbar afresh, so the fragment's binding must be available
        // whenever a value arrives.
        flow.collectLatest {
            if (it) {
                BadgeUtils.attachBadgeDrawable(
                    sortState,
                    discountListFragment.binding.toolbar,
                    R.id.sort
                )
            } else {
                BadgeUtils.detachBadgeDrawable(
                    sortState,
                    discountListFragment.binding.toolbar,
                    R.id.sort
                )
            }
        }
    }

}
