package app.productedit

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the list flow and submits each list to the modifier groups adapter.
 */
private class TrackedListFlowCollector(
    private val flow: kotlinx.coroutines.flow.Flow<List<app.base.FriendInfo>>,
    private val fragment: ProductEditFragment
) {
    /**
     * Suspends until the flow completes. collectLatest cancels an unfinished submit when a newer
     * list arrives.
     */
    suspend fun collect() {
        flow.collectLatest { TrackedListSubmitter(fragment).emit(it) }
    }
    private class TrackedListSubmitter(private val fragment: ProductEditFragment) : kotlinx.coroutines.flow.FlowCollector<List<app.base.FriendInfo>> {
        override suspend fun emit(value: List<app.base.FriendInfo>) {
            // Reads the adapter through value on every emission, not once up front.
            with(ProductEditFragment.Companion) {
                fragment.modifierGroupsAdapter.value.submitList(value)
            }
        }
    }
}
