/*
 * Writes each emitted amount into the cancel dialog's available-for-refund label. It formats the
 * amount with the currency fetched from the global Koin container.
 */
package app.order

import app.base.toCurrencyWithoutSign
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Currency as Currency2
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.context.GlobalContext

class AvailableAmountCollector(
    private val fragment: CancelReasonDialogFragment
) : FlowCollector<Double> {

    override suspend fun emit(value: Double) {
        val remaining = value
        val binding = fragment.binding
        // The currency is looked up again on every emission and fills the string resource's format
        // placeholder.
        val formatted =
            fragment.getString(R.string.refund_amount_available_for_refund).format(
                remaining.toCurrencyWithoutSign(GlobalContext.get().get<Currency2>())
            )
        binding.availableForRefund.text = formatted
    }
}
