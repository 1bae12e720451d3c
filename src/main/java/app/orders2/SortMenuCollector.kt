/*
 * Shows or hides a badge on the toolbar's sort menu item as a Boolean flow emits: true attaches
 * the given badge drawable, false detaches it.
 */
package app.orders2

import com.garmevia.dralarix.R
import com.google.android.material.badge.BadgeDrawable as ColorIndicator
import com.google.android.material.badge.BadgeUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

class SortMenuCollector(
    private val sortFlow: Flow<Boolean>,
    private val sortMenu: ColorIndicator,
    private val fragment: OrderListFragment
) {
    suspend fun collect() {
        sortFlow.collectLatest(SortMenuUpdater(sortMenu, fragment)::emit)
    }

    private class SortMenuUpdater(
        private val sortMenu: ColorIndicator,
        private val fragment: OrderListFragment
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                // Attach and detach both target R.id.sort on the same toolbar, so each detach
                // removes what an earlier attach added.
                BadgeUtils.attachBadgeDrawable(sortMenu, fragment.binding.toolbar, R.id.sort)
            } else {
                BadgeUtils.detachBadgeDrawable(sortMenu, fragment.binding.toolbar, R.id.sort)
            }
        }
    }
}
