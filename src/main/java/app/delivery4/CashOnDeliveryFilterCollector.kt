/*
 * Filters every emitted provider list before handing it to the wrapped collector;
 * CashOnDeliveryFilterFlow installs it.
 */
package app.delivery4

import app.payment.PaymentProvider
import com.garmevia.dralarix.data.model.PaymentMethods
import kotlinx.coroutines.flow.FlowCollector

class CashOnDeliveryFilterCollector(
    private val collector: FlowCollector<List<PaymentProvider>>
) : FlowCollector<List<PaymentProvider>> {
    // Keeps custom payments, payments with all required fields filled and cash on delivery.
    override suspend fun emit(value: List<PaymentProvider>) {
        collector.emit(value.filter { 
            // A provider with no required fields passes, since all() on an empty list is true; a
            // null payment or null field list gives null, which fails the == true test.
            it.customPayment != null 
                    || (it.payment?.productionFields?.filter { pf -> pf.required }?.all { pf -> pf.value != null && !pf.value.isBlank() } == true)
                    || it.id == PaymentMethods.CASH_ON_DELIVERY
        })
    }
}
