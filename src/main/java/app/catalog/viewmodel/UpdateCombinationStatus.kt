/*
 * Sets the status of the product with the entry's id to the given value. On success the returned
 * product is published as an Event and the list reloaded; a failure posts its message.
 */
package app.catalog.viewmodel

import app.di4.Event
import app.di4.onFailure
import app.di4.onSuccess
import app.product.ProductListEntry
import app.product.toProductItem
import com.garmevia.dralarix.data.model.ProductStatus

internal suspend fun updateCombinationStatus(
    vm: ProductFilterViewModel,
    item: ProductListEntry.Item,
    status: ProductStatus
) {
    vm.repository.setProductStatus(item.id, status)
        .onSuccess {
            vm.productResult.value = Event(it.toProductItem())
            vm.refreshProducts()
        }
        .onFailure { vm.postError(it.message) }
}
