/*
 * Emits a title downstream for each upstream boolean: true picks the share-to-receive-orders
 * string, and false picks the store-URL title.
 */
package app.shop

import com.garmevia.dralarix.R

import kotlinx.coroutines.flow.FlowCollector

class ReceiveOrdersTitleCollector(
    private val collector: FlowCollector<String>,
    private val viewModel: ShopViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val text = if (value) {
            viewModel.authRepository.getString(R.string.share_to_receive_orders)
        } else {
            viewModel.authRepository.getString(R.string.onboarding_store_url_title)
        }
        collector.emit(text)
    }
}
