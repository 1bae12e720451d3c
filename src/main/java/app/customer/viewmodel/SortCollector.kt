/*
 * Attaches or detaches a badge on the toolbar's sort item as a Boolean flow emits.
 */
package app.customer.viewmodel

import com.garmevia.dralarix.R
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class SortCollector(
    val flow: Flow<Boolean>,
    val target: BadgeDrawable,
    val owner: CustomerSortRepository
) {

    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        flow.collectLatest {
            if (it) {
                // The toolbar is fetched from owner on each emission rather than cached.
                BadgeUtils.attachBadgeDrawable(target, owner.getState().toolbar, R.id.sort)
            } else {
                BadgeUtils.detachBadgeDrawable(target, owner.getState().toolbar, R.id.sort)
            }
        }
    }
}
