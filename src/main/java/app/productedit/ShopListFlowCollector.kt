/*
 * Pushes each list of FriendInfo entries from the flow into the fragment's shop list adapter,
 * while the caller's coroutine keeps collect suspended.
 */
package app.productedit

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the list flow and submits each list to the shop list adapter.
 */
class ShopListFlowCollector(
    private val flow: kotlinx.coroutines.flow.Flow<List<app.base.FriendInfo>>,
    private val fragment: ProductEditFragment
) {
    suspend fun collect() {
        // A newer list cancels any block still in progress, so the adapter ends up with the latest
        // list.
        flow.collectLatest { ShopListSubmitter(fragment).emit(it) }
    }
    private class ShopListSubmitter(private val fragment: ProductEditFragment) : kotlinx.coroutines.flow.FlowCollector<List<app.base.FriendInfo>> {
        override suspend fun emit(value: List<app.base.FriendInfo>) {
            with(ProductEditFragment.Companion) { fragment.shopListAdapter.submitList(value) }
        }
    }
}
