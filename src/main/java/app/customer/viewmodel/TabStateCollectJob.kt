/*
 * Turns tab events from the flow into page changes, switching the pager to the page whose index
 * equals the tab's ordinal.
 */
package app.customer.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.di4.Event

/**
 * Switches the pager to each tab that is requested through the flow.
 */
internal class TabStateCollectJob(
    private val flow: Flow<Event<CustomerSortRepository.ProductTab>?>,
    private val fragment: CustomerSortRepository,
) {
    suspend operator fun invoke() {
        flow.collectLatest { event ->
            val tab = event?.getContentIfNotHandled()
            // Null events, and events whose getContentIfNotHandled returns null, leave the pager
            // as it is.
            if (tab != null) {
                val viewPager = fragment.binding.viewPager
                // The switch is posted to the pager's message queue rather than run at once.
                viewPager.post(
                    PageSwitchRunnable(
                        viewPager,
                        tab,
                    ),
                )
            }
        }
    }
}
