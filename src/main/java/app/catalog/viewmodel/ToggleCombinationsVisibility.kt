/*
 * Makes a product visible, either through its own status or through its combinations' statuses,
 * then handles the single repository result like the other product actions.
 */
package app.catalog.viewmodel

import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import app.product.ProductListEntry
import app.product.toProductItem
import com.garmevia.dralarix.data.model.ProductStatus

internal suspend fun toggleCombinationsVisibility(
    vm: ProductFilterViewModel,
    item: ProductListEntry.Item
) {
    val product = item.product

    val repo = vm.repository

    // A product without combinations has its own status set to ACTIVE instead.
    val result = if (product.combinations.isEmpty()) {
        repo.setProductStatus(product.id, ProductStatus.ACTIVE)
    } else {
        val newCombinations = product.combinations.run {

            val hiddenCount = count { it.status == ProductStatus.HIDDEN }
            // If every combination is hidden, all become ACTIVE; otherwise hidden ones stay HIDDEN
            // and the rest become ACTIVE. For example, [HIDDEN, HIDDEN] becomes [ACTIVE, ACTIVE],
            // while [HIDDEN, ACTIVE] stays [HIDDEN, ACTIVE].
            if (hiddenCount == size) map { it.copy(status = ProductStatus.ACTIVE) }

            else map {
                when (it.status) {
                    ProductStatus.HIDDEN -> it.copy(status = ProductStatus.HIDDEN)
                    else -> it.copy(status = ProductStatus.ACTIVE)
                }
            }
        }
        repo.updateCombinations(product.id, newCombinations)
    }

    result
        .onSuccess {
            vm.productResult.value = Event(it.toProductItem())
            vm.refreshProducts()
        }
        .onFailure { vm.postError(it.message) }
}
