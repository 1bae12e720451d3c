/*
 * Deletes the current hours by id, then reports and clears them on success or posts the error
 * message, with loading shown throughout.
 */
package app.operatinghours

import app.di4.onFailure
import app.di4.onSuccess

suspend fun OperatingHoursViewModel.deleteHours() {
    startLoading()
    val result = repository.deleteProduct(operatingHours.id)
    result.onSuccess {
            productRepository.sendResult("delete_operating_hours", operatingHours)
            clearData()
        }
    result.onFailure {
            postError(it.message)
        }
    stopLoading()
}
