/*
 * Applies an on/off choice for one extension through the view model's repository. On success it
 * records an analytics event for product-review extensions only; on failure it posts the error
 * message to the view model.
 */
package app.extensions2

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.extensions.model.Extension
import app.di4.onFailure
import app.di4.onSuccess

class ExtensionToggleLambda(
    private val viewModel: ExtensionsViewModel,
    private val extension: Extension,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.repository.setActive(extension.id, enabled)
            .onSuccess {

                if (extension.type == Extension.ExtensionType.PRODUCT_REVIEW) {
                    Analytics.track(AnalyticsEvent.PRODUCT_REVIEWS_ENABLED, mapOf("product_views" to enabled))
                }
            }
            .onFailure { viewModel.postInfo(it.message) }
    }
}
