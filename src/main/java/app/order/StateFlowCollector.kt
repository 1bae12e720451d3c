/*
 * Shows the refund dialog's available amount, formatting each total with the Currency fetched from
 * Koin.
 */
package app.order

import app.base.ViewUtils
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency
import kotlinx.coroutines.flow.collectLatest
import org.koin.core.context.GlobalContext

class StateFlowCollector(private val fragment: OrderRefundDialog) {

    suspend fun collect() {
        // With a null view model or totalAmount, nothing is collected and collect returns at once.
        fragment.viewModel?.totalAmount?.collectLatest { totalAmount ->
            fragment.binding.availableForRefund.setText(String.format(fragment.getString(R.string.refund_amount_available_for_refund), ViewUtils.formatPrice(totalAmount, GlobalContext.get().get<Currency>())))
        }
    }
}
