package app.bind

import app.di4.onFailure
import app.di4.onSuccess

suspend fun ConnectionViewModel.reviewFetchCoroutine() {
    startLoading()

    // Products are refreshed only after a successful disconnect.
    deviceRepository.disconnect("PRODUCT_REVIEW")
        .onSuccess {
            productRepository.refresh()
            productRepository.refresh()
        }
        .onFailure { postError(it.message) }

    stopLoading()
}
