/*
 * Connects with the current auto-publish value when not connected, and otherwise updates that
 * setting on the existing connection; both paths clear data on success and post failures as
 * errors.
 */
package app.bind

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.di4.onFailure
import app.di4.onSuccess

suspend fun ConnectionViewModel.reviewToggleCoroutine() {
    startLoading()
    // Both values are read once before any suspension, so later changes don't affect this run.
    val connected = connected.value
    val reviews = autoPublish.value

    if (!connected) {
        deviceRepository.connect(reviews, "PRODUCT_REVIEW")
            .onSuccess {
                Analytics.track(
                    AnalyticsEvent.PRODUCT_REVIEWS_ENABLED,
                    mapOf("product_views" to true)
                )
            }
            .onSuccess { clearData() }
            .onFailure { postError(it.message) }
    }
    else {
        deviceRepository.updateSetting(reviews, "PRODUCT_REVIEW")
            .onSuccess { clearData() }
            .onFailure { postError(it.message) }
    }

    stopLoading()
}
