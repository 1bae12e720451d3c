/*
 * Sets domain usage to REJECTED and refreshes only on success; a failure is dropped without
 * posting anything.
 */
package app.catalog.viewmodel

import app.di4.onSuccess
import com.garmevia.dralarix.data.model.Merchant

internal suspend fun rejectRenvoZa(vm: ProductFilterViewModel) {
    vm.productUseCase.updateStatus(Merchant.DomainUsage.REJECTED)
        .onSuccess { vm.refresh() }
}
