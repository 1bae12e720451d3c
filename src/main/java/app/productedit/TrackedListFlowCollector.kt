/*
 * Feeds each list of modifier groups emitted by the flow to the fragment's modifier groups
 * adapter, for as long as the calling coroutine keeps collect running.
 */
package app.productedit

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the list flow and submits each list to the modifier groups adapter.
 */
class TrackedListFlowCollector(
    private val flow: kotlinx.coroutines.flow.Flow<List<com.garmevia.dralarix.data.model.ModifierGroup>>,
    private val fragment: ProductEditFragment
) {
    suspend fun collect() {
        // collectLatest cancels a block that is still running when a newer list arrives, so the
        // newest list is the one the adapter finally receives.
        flow.collectLatest { TrackedListSubmitter(fragment).emit(it) }
    }
    private class TrackedListSubmitter(private val fragment: ProductEditFragment) : kotlinx.coroutines.flow.FlowCollector<List<com.garmevia.dralarix.data.model.ModifierGroup>> {
        override suspend fun emit(value: List<com.garmevia.dralarix.data.model.ModifierGroup>) {
            with(ProductEditFragment.Companion) {
                fragment.modifierGroupsAdapter.value.submitList(value)
            }
        }
    }
}
