/*
 * Turns each upstream merchant into a section title and emits it downstream. When isFnb is true it
 * uses the fnb fulfillment-methods string; when isFnb is false or the merchant is null, it uses
 * the delivery-methods string.
 */
package app.shop

import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Merchant

import kotlinx.coroutines.flow.FlowCollector

class FulfillmentTitleCollector(
    private val collector: FlowCollector<String>,
    private val viewModel: ShopViewModel
) : FlowCollector<Merchant?> {
    override suspend fun emit(value: Merchant?) {
        val text = if (value?.isFnb == true) {
            viewModel.authRepository.getString(R.string.onboarding_fulfillment_methods_fnb)
        } else {
            viewModel.authRepository.getString(R.string.onboarding_delivery_methods)
        }
        collector.emit(text)
    }
}
