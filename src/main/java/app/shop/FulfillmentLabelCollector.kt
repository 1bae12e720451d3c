/*
 * Maps each merchant emitted upstream to a label and emits it downstream. A merchant whose isFnb
 * is true gets the fulfillment string, and any other value, null included, gets the delivery
 * string.
 */
package app.shop

import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Merchant

import kotlinx.coroutines.flow.FlowCollector

class FulfillmentLabelCollector(
    private val collector: FlowCollector<String>
    , private val viewModel: ShopViewModel
) : FlowCollector<Merchant?> {
    override suspend fun emit(value: Merchant?) {
        val text = if (value != null && value.isFnb) {
            viewModel.authRepository.getString(R.string.fulfillment)
        } else {
            viewModel.authRepository.getString(R.string.delivery)
        }
        collector.emit(text)
    }
}
