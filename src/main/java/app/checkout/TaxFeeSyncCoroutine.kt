/*
 * Deletes the view model's current charge by its id, then either signals "update_taxes" and clears
 * the form or posts the error message, between loading calls.
 */
package app.checkout

import app.di4.onFailure
import app.di4.onSuccess

class TaxFeeSyncCoroutine(val vm: TaxFeeViewModel) {

    suspend fun sync() {
        vm.startLoading()
        val feeId = vm.fee!!.id
        val result = vm.feeRepository.deleteCoupon(feeId)
        result.onSuccess {
            vm.productRepository.sendResult("update_taxes", Unit)
            vm.clearData()
        }
        result.onFailure {
            vm.postError(it.message)
        }
        vm.stopLoading()
    }
}
