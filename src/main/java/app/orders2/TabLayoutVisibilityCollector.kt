/*
 * Shows the tab layout while the Boolean flow emits true and removes it from layout with View.GONE
 * while it emits false.
 */
package app.orders2

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

class TabLayoutVisibilityCollector(
    private val tabVisibilityFlow: Flow<Boolean>,
    private val fragment: OrderListFragment
) {
    suspend fun collect() {
        tabVisibilityFlow.collectLatest(TabLayoutVisibilityUpdater(fragment)::emit)
    }

    private class TabLayoutVisibilityUpdater(
        private val fragment: OrderListFragment
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // GONE rather than INVISIBLE means the hidden tab layout takes up no space in the
            // layout.
            fragment.binding.tabLayout.visibility = if (value) View.VISIBLE else View.GONE
        }
    }
}
