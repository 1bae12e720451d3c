/*
 * Inserts or replaces a ModifierGroup result in the view model's modifierGroups, matched by id,
 * and ignores results of any other type.
 */
package app.productedit

import com.garmevia.dralarix.data.model.ModifierGroup
import sh.ResultCallback

class ModifierGroupUpdateHandler(
    private val viewModel: ProductEditViewModel
) : ResultCallback {
    override fun onResult(result: Any) {
        val data = result as? ModifierGroup
        if (data != null) {
            val collection = viewModel.modifierGroups
            // Edits a copy and assigns it back, so observers get a new list. Example: with ids [1,
            // 2], result id 2 replaces index 1, while id 5 is appended.
            val entity = collection.value.toMutableList()
            val index = entity.indexOfFirst {
                    variant ->
                variant.id == data.id
            }
            if (index < 0) entity.add(data) else entity[index] = data
            collection.value = entity
        }
    }
}
