package app.discount2

import app.di4.onFailure
import app.di4.onSuccess

class ActiveStateUpdater(
    private val viewModel: DiscountDetailViewModel,
    private val active: Boolean) {
    suspend fun update() {
        // Sends only is_active; discount.id must be non-null, or !! throws.
        val result = viewModel.resources.fetchOrder(
            viewModel.discount.id!!,
            mapOf("is_active" to active)
        )
        result.onSuccess {
            viewModel.analytics.logEvent(Unit, "refresh_discount_list")
            // The returned order replaces discountState.
            viewModel.discountState.value = it
        }
        result.onFailure { exception -> viewModel.postError(exception.message) }
    }
}
