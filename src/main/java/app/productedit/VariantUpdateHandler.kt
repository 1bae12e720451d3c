/*
 * Inserts or replaces a ProductCombination result in combinations, matched by localId. It then
 * makes sure each combination's product image has an entry in the view model's images, and
 * publishes any change to imageList.
 */
package app.productedit

import app.product.ImageFile
import com.garmevia.dralarix.data.model.ProductCombination
import sh.ResultCallback

class VariantUpdateHandler(
    private val viewModel: ProductEditViewModel
) : ResultCallback {
    override fun onResult(result: Any) {
        val data = result as? ProductCombination
        if (data != null) {
            val collection = viewModel.combinations
            val variants = collection.value
            if (variants != null) {
                val entity = variants.toMutableList()
                val index = entity.indexOfFirst {
                        variant ->
                    variant.localId == data.localId
                }
                // Example: with localIds [a, b], result b replaces index 1, while result c is
                // appended.
                if (index >= 0) entity[index] = data
                else entity.add(data)
                collection.value = entity
                entity.forEach {
                        combination ->
                    combination.productImage?.let {
                            image ->
                        val images = viewModel.images
                        // Entries built below store the image id in size, so this gives the known
                        // ids. It is recomputed for each combination, so an image shared by two
                        // combinations is added only once.
                        val imageIds = images.map { it.size }
                        if (image.id !in imageIds) {
                            // Insert before the last tile of the image list
                            val index = images.size - 1
                            images.add(index, ImageFile(url = image.image, size = image.id))
                            val adapter = viewModel.imageList
                            // A fresh copy is assigned so imageList observers get a new list
                            // instead of the mutated one.
                            adapter.value = images.toList()
                        }
                    }
                }
            }
        }
    }
}
