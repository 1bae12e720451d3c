/*
 * Merges products from a result callback into the view model's product list: each product,
 * converted to ProductMini, replaces the entry with the same id or is appended.
 */
package app.crosssell2

import com.garmevia.dralarix.data.model.Product
import com.garmevia.dralarix.data.model.toProductMini
import sh.ResultCallback

class ProductMergeCallback(
    private val viewModel: CrossSellGroupViewModel
) : ResultCallback {
    override fun onResult(result: Any) {
        // Any result that is not a list is ignored.
        val newList = result as? List<Product> ?: return
        val liveData = viewModel.products
        var updatedList = liveData.value.toMutableList()

        for (updatedProduct in newList) {
            var foundIndex = -1
            for (i in updatedList.indices) {
                if (updatedList[i].id == updatedProduct.id) {
                    foundIndex = i
                    break
                }
            }
            if (foundIndex < 0) {
                updatedList.add(updatedProduct.toProductMini())
            } else {
                updatedList.set(foundIndex, updatedProduct.toProductMini())
            }
        }
        // Assigned once after the loop, so observers see a single update.
        liveData.value = updatedList
    }
}
