/*
 * Pushes each item list the flow emits into the order product adapter.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

    suspend fun collectItemsFlow(
        flow: Flow<List<Any>>,
        fragment: OrderDetailFragment
    ) = flow.collectLatest { productAndDashedIds ->
        fragment.orderProductAdapter.submitList(productAndDashedIds)
        // Asks the adapter to redraw every row after submitList.
        fragment.orderProductAdapter.notifyDataSetChanged()
    }
