/*
 * Collects a flow of banner lists and passes each emitted list to the fragment's bannerAdapter
 * through submitList; collect suspends until the flow ends or its coroutine is cancelled.
 */
package app.shop

import com.garmevia.dralarix.data.model.Banner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductListCollector2(
    private val flow: Flow<List<Banner>>,
    private val fragment: HomeFragment
) {
    suspend fun collect() {
        flow.collect(ProductListUpdater(fragment))
    }

    private class ProductListUpdater(
        private val fragment: HomeFragment
    ) : FlowCollector<List<Banner>> {
        override suspend fun emit(value: List<Banner>) {
            fragment.bannerAdapter.submitList(value)
        }
    }
}
