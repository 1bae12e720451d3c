/*
 * Writes a new stock quantity for one product through the view model's repository, then reports
 * the returned product or the error back into that view model.
 */
package app.catalog.viewmodel

import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import app.product.toProductItem

@Suppress("Unused")
internal suspend fun fetchPage(vm: ProductFilterViewModel, productId: Long, quantity: Int) {
    vm.repository.setStockQuantity(productId, quantity)
        .onSuccess {
            vm.productResult.value = Event(it.toProductItem())
            vm.refreshProducts()
        }
        .onFailure { vm.postError(it.message) }
}
