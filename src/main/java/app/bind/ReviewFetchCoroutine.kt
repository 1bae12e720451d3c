/*
 * Disconnects the product-review link while loading is shown, and posts the failure message as an
 * error.
 */
package app.bind

import app.di4.onFailure
import app.di4.onSuccess

suspend fun ConnectionViewModel.reviewFetchCoroutine() {
    startLoading()

    deviceRepository.disconnect("PRODUCT_REVIEW")
        .onSuccess {
            productRepository.exit()
            productRepository.exit()
        }
        .onFailure { postError(it.message) }

    stopLoading()
}
