/*
 * Tracks a weight-missing analytics event carrying the number of products, then stores that same
 * list in weightRequiredProductsState.
 */
package app.delivery4

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import com.garmevia.dralarix.data.model.WeightRequiredProduct as Product

class LogProductCountLambda(private val repository: DeliveryRepository) : Function1<List<Product>, Unit> {
    override fun invoke(p1: List<Product>) {
        // An empty list is still tracked, with product_count 0.
        Analytics.track(
            AnalyticsEvent.shopboxodelivery_weight_missing,
            mapOf("product_count" to p1.size)
        )
        repository.weightRequiredProductsState.value = p1
    }
}
