/*
 * Turns each order into its amount as formatted currency text and passes that text to the wrapped
 * collector, one string per order.
 */
package app.order

import kotlinx.coroutines.flow.FlowCollector
import com.garmevia.dralarix.data.model.Currency as Currency2
import com.garmevia.dralarix.data.model.Order
import app.base.formatCurrency
import org.koin.core.context.GlobalContext

class AmountCollector(
    private val source: FlowCollector<String>
) : FlowCollector<Order> {

    // Resolved from the global Koin application on every access.
    private val currency: Currency2
        get() {
            return GlobalContext.get().get<Currency2>()
        }

    override suspend fun emit(value: Order) {
        // The amount is turned into a Double before formatting, and the currency is looked up
        // again for each order, so the text always uses the currency registered at that moment.
        val amount = value.amount.toDouble()
        val formattedAmount = amount.formatCurrency(currency)
        source.emit(formattedAmount)
    }
}
