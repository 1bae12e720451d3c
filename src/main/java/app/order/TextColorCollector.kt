/*
 * Applies each color int from a flow to the order status text.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun OrderDetailFragment.collectTextColor(flow: Flow<Int>) {
    flow.collectLatest {
        binding.status.setTextColor(it)
    }
}
