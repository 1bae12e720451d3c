/*
 * Syncs the order list's tab, sort menu item and empty-state view with a Boolean that selects the
 * scheduled view when true. Each emission selects tab 1 for scheduled or tab 0 otherwise, hides
 * the sort item for scheduled orders, and swaps the empty view's title, description and button
 * texts; both branches attach a ShareClickListener.
 */
package app.orders2

import com.garmevia.dralarix.R
import app.customer.ui.ShareClickListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

class EmptyStateCollector(
    private val tabsFlow: Flow<Boolean>,
    private val fragment: OrderListFragment
) {
    suspend fun collect() {
        tabsFlow.collectLatest(EmptyStateUpdater(fragment)::emit)
    }

    private class EmptyStateUpdater(
        private val fragment: OrderListFragment
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            val scheduled = value
            val binding = fragment.binding
            // getTabAt returns null when the index is out of range, for example when the layout
            // holds only one tab.
            val tab = binding.tabLayout.getTabAt(if (scheduled) 1 else 0)
            binding.tabLayout.selectTab(tab, true)
            val sortMenuItem = binding.toolbar.menu.findItem(R.id.sort)
            // The null check covers a toolbar menu that has no R.id.sort item.
            sortMenuItem?.isVisible = !scheduled
            val emptyAdd = binding.emptyButton
            if (scheduled) {
                emptyAdd.setOnButtonClickListener(ShareClickListener(fragment))
                emptyAdd.titleText = fragment.getString(R.string.empty_scheduled_orders_title)
                emptyAdd.descriptionText = fragment.getString(R.string.empty_scheduled_orders_desc)
                emptyAdd.buttonText = fragment.getString(R.string.empty_scheduled_orders_button)
            } else {
                emptyAdd.setOnButtonClickListener(ShareClickListener(fragment))
                emptyAdd.titleText = fragment.getString(R.string.share_to_receive_orders)
                emptyAdd.descriptionText = fragment.getString(R.string.orders_empty_text_desc)
                emptyAdd.buttonText = fragment.getString(R.string.share)
            }
        }
    }
}
