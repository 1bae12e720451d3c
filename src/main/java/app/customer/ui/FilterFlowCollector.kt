/*
 * Keeps a badge on the toolbar's filter item in step with a Boolean flow: true attaches the badge
 * drawable and false detaches it. collect suspends while the flow runs and reads fragment.binding
 * again for each value.
 */
package app.customer.ui

import com.garmevia.dralarix.R
import com.google.android.material.badge.BadgeDrawable as a_2
import com.google.android.material.badge.BadgeUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class FilterFlowCollector(
    private val flow: Flow<Boolean>,
    private val navigation: a_2,
    private val fragment: CustomerListFragment
) {

    suspend fun collect() {
        flow.collectLatest { isActive ->
            if (isActive) {
                BadgeUtils.attachBadgeDrawable(navigation, fragment.binding.toolbar, R.id.filter)
            } else {
                BadgeUtils.detachBadgeDrawable(navigation, fragment.binding.toolbar, R.id.filter)
            }
        }
    }
}
