/*
 * Sets the current device's active flag, skipping the repository when the flag already matches or
 * no device id is known; success is tracked in analytics.
 */
package app.bind

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.di4.onFailure
import app.di4.onSuccess

suspend fun ConnectionViewModel.reviewFlagCoroutine(active: Boolean) {
    startLoading()

    if (this.active.value == active) {
        // Each early return stops loading first, so the indicator is not left on.
        stopLoading()
        return
    }

    val id = deviceStatus.value?.id ?: kotlin.run {
        stopLoading()
        return
    }
    deviceRepository.setActive(id, active)
        .onSuccess {
            Analytics.track(
                AnalyticsEvent.PRODUCT_REVIEWS_ENABLED,
                mapOf("product_views" to active)
            )
        }
        .onFailure { postError(it.message) }

    stopLoading()
}
