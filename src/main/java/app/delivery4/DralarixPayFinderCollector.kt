package app.delivery4

import app.payment.PaymentProvider
import com.garmevia.dralarix.data.model.PaymentMethods
import kotlinx.coroutines.flow.FlowCollector

class DralarixPayFinderCollector(
    private val collector: FlowCollector<PaymentProvider?>
) : FlowCollector<List<PaymentProvider>> {
    override suspend fun emit(value: List<PaymentProvider>) {
        // Takes the first entry with the DRALARIX_PAY id, or null when none matches.
        collector.emit(value.find { it.id == PaymentMethods.DRALARIX_PAY })
    }
}
