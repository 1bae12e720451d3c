/*
 * Merges a list of products from a result into the category's product list held in categoryState.
 */
package app.category

import sh.ResultCallback
import com.garmevia.dralarix.data.model.Product
import com.garmevia.dralarix.data.model.toProductMini

class ProductMergeCallback(private val viewModel: CategoryFormViewModel) : ResultCallback {

    // Replaces products already in the category and appends the new ones
    override fun onResult(result: Any) {
        (result as? List<Product>)?.let { items ->
            viewModel.categoryState.run {
                // Assigns a copied state, so observers of categoryState receive a new value.
                this.value = value.copy(
                    products = value.products?.toMutableList()?.apply {
                        items.forEach { item ->
                            val index = indexOfFirst { item1 -> item1.id == item.id }
                            if (index < 0) {
                                add(item.toProductMini())
                            } else {
                                set(index, item.toProductMini())
                            }
                        }
                    })
            }
        }
    }
}
