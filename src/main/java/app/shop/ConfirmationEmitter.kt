/*
 * Acts on a confirmation event only through getContentIfNotHandled, and calls onHomepageShopClick
 * only when that content is true.
 */
package app.shop

import app.di4.Event
import kotlinx.coroutines.flow.FlowCollector

class ConfirmationEmitter(
    private val fragment: HomeFragment
) : FlowCollector<Event<Boolean>> {
    override suspend fun emit(value: Event<Boolean>) {
        val confirmed = value.getContentIfNotHandled()
        // Comparing with true also covers a null result, so null and false both do nothing.
        if (confirmed == true) {
            fragment.viewModel.onHomepageShopClick()
        }
    }
}
