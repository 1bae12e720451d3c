/*
 * Feeds each list of cross-sell groups emitted by the flow to the fragment's cross-sell groups
 * adapter, for as long as the calling coroutine keeps collect running.
 */
package app.productedit

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the list flow and submits each list to the cross-sell groups adapter.
 */
class SecondaryListFlowCollector(
    private val flow: kotlinx.coroutines.flow.Flow<List<com.garmevia.dralarix.data.model.CrossSellGroup>>,
    private val fragment: ProductEditFragment
) {
    suspend fun collect() {
        // collectLatest cancels a block that is still running when a newer list arrives, so the
        // newest list is the one the adapter finally receives.
        flow.collectLatest { SecondaryListSubmitter(fragment).emit(it) }
    }
    private class SecondaryListSubmitter(private val fragment: ProductEditFragment) : kotlinx.coroutines.flow.FlowCollector<List<com.garmevia.dralarix.data.model.CrossSellGroup>> {
        override suspend fun emit(value: List<com.garmevia.dralarix.data.model.CrossSellGroup>) {
            with(ProductEditFragment.Companion) {
                fragment.crossSellGroupsAdapter.value.submitList(value)
            }
        }
    }
}
