package app.order

import kotlinx.coroutines.flow.FlowCollector
import com.garmevia.dralarix.data.model.Currency as Currency2
import com.garmevia.dralarix.data.model.Order
import al.g0_2
import currencyformat.formatCurrency

class AmountCollector(
    private val source: FlowCollector<String>
) : FlowCollector<Order> {

    // Resolved from the global Koin application on every access.
    private val currency: Currency2
        get() {
            val koinApplication = g0_2.b
                ?: throw IllegalStateException("KoinApplication has not been started")
            return koinApplication.a.b.a(null, Currency2::class, null)
        }

    override suspend fun emit(value: Order) {
        val amount = value.amount.toDouble()
        val formattedAmount = amount.formatCurrency(currency)
        source.emit(formattedAmount)
    }
}
