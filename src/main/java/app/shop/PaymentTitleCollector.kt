/*
 * Emits a payment-methods title for each upstream merchant. A country of exactly "PH" selects the
 * s_pay variant, and any other country or a null merchant selects the generic title.
 */
package app.shop

import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Merchant

import kotlinx.coroutines.flow.FlowCollector

class PaymentTitleCollector(
    private val collector: FlowCollector<String>,
    private val viewModel: ShopViewModel
) : FlowCollector<Merchant?> {
    override suspend fun emit(value: Merchant?) {
        val text = if (value?.country == "PH") {
            viewModel.authRepository.getString(R.string.onboarding_payment_methods_s_pay)
        } else {
            viewModel.authRepository.getString(R.string.onboarding_payment_methods)
        }
        collector.emit(text)
    }
}
