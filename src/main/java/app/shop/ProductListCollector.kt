/*
 * Mirrors each emitted product list into the fragment's adapter and toggles the products view by
 * how many real entries it holds.
 */
package app.shop

import android.view.View
import com.garmevia.dralarix.data.model.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ProductListCollector(
    private val flow: Flow<List<Product?>>,
    private val fragment: HomeFragment,
) {

    suspend fun collect() {
        flow.collectLatest { productsFlow ->
            fragment.binding.products.visibility = if (productsFlow.filterNotNull().size < 3) {
                View.VISIBLE
            } else {
                View.GONE
            }
            fragment.productsAdapter.submitList(productsFlow)
        }
    }
}
