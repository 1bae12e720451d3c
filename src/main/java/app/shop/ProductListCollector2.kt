package app.shop

import com.garmevia.dralarix.data.model.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductListCollector2(
    private val flow: Flow<List<Product>>,
    private val fragment: HomeFragment
) {
    suspend fun collect() {
        flow.collect(ProductListUpdater(fragment))
    }

    private class ProductListUpdater(
        private val fragment: HomeFragment
    ) : FlowCollector<List<Product>> {
        /**
         * Each emitted list replaces the banner adapter's contents; submitList diffs it against
         * the previous list off the main thread.
         */
        override suspend fun emit(value: List<Product>) {
            fragment.bannerAdapter.submitList(value)
        }
    }
}
