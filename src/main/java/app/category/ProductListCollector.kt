/*
 * Feeds each emitted product list to the cross-sell adapter and switches between the list and its
 * empty view.
 */
package app.category

import android.view.View
import com.garmevia.dralarix.data.model.ProductMini
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun CategoryEditFragment.collectProductList(flow: Flow<List<ProductMini>>) {
    flow.collectLatest {
        crossSellAdapter.submitList(it)
        binding.productsList.visibility =
            if (it.isNotEmpty()) View.VISIBLE else View.GONE
        // Always the opposite of the list's visibility, so an empty list shows only this view.
        binding.productsEmptyView.visibility =
            if (it.isNotEmpty()) View.GONE else View.VISIBLE
    }
}
