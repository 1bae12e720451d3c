/*
 * Inserts or replaces a CrossSellGroup result in crossSellGroups, matched by id, and drops results
 * of any other type.
 */
package app.productedit

import com.garmevia.dralarix.data.model.CrossSellGroup
import sh.ResultCallback

class ModifierOptionUpdateHandler(
    private val viewModel: ProductEditViewModel
) : ResultCallback {
    override fun onResult(result: Any) {
        val data = result as? CrossSellGroup
        if (data != null) {
            val collection = viewModel.crossSellGroups
            val entity = collection.value.toMutableList()
            val index = entity.indexOfFirst {
                variant ->
                variant.id == data.id
            }
            // Example: with ids [4, 9], result id 9 replaces index 1, while id 12 is appended as
            // the third entry; the copy is then assigned back.
            if (index < 0) entity.add(data) else entity[index] = data
            collection.value = entity
        }
    }
}
