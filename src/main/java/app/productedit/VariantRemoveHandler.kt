/*
 * Removes a ProductCombination result from the view model's combinations. Results of other types,
 * or a null list, leave everything unchanged.
 */
package app.productedit

import com.garmevia.dralarix.data.model.ProductCombination
import sh.ResultCallback

class VariantRemoveHandler(
    private val viewModel: ProductEditViewModel
) : ResultCallback {
    override fun onResult(result: Any) {
        val data = result as? ProductCombination
        if (data != null) {
            val collection = viewModel.combinations
            val variants = collection.value
            if (variants != null) {
                val entity = variants.toMutableList()
                // remove drops only the first element equal to data; if none matches, a list with
                // the same contents is still assigned.
                entity.remove(data)
                collection.value = entity
            }
        }
    }
}
