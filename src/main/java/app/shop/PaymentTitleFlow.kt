/*
 * Wraps a merchant flow so that collectors receive payment titles built by PaymentTitleCollector,
 * one title per merchant.
 */
package app.shop

import com.garmevia.dralarix.data.model.Merchant

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PaymentTitleFlow(
    private val flow: Flow<Merchant?>,
    private val viewModel: ShopViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(PaymentTitleCollector(collector, viewModel))
    }
}
