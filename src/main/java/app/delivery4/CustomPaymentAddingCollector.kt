/*
 * Turns each emitted provider list into the providers that still miss required data, then appends
 * a fixed custom-payment entry before forwarding it.
 */
package app.delivery4

import app.payment.PaymentProvider
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.PaymentMethods
import kotlinx.coroutines.flow.FlowCollector

class CustomPaymentAddingCollector(
    private val collector: FlowCollector<List<PaymentProvider>>,
    private val repository: PaymentRepository
) : FlowCollector<List<PaymentProvider>> {
    // Keeps payments with a missing required field and appends the custom payment entry.
    override suspend fun emit(value: List<PaymentProvider>) {
        val listWithCustomPayment = value
            .filter { it.payment != null }
            .filter { it.payment?.productionFields?.filter { pf -> pf.required }?.any { pf -> pf.value == null || pf.value.isBlank() } == true }.toMutableList()
        // This entry is added every time, so an empty input still yields a one-element list.
        listWithCustomPayment.add(element = PaymentProvider(
            logo = R.drawable.ic_custom_payment_add,
            itemLogo = R.drawable.box_cash,
            id = PaymentMethods.CUSTOM_PAYMENT,
            label = repository.resources.getString(R.string.custom_payment),
            description = repository.resources.getString(R.string.custom_payment_card_description)
        ))
        collector.emit(listWithCustomPayment)
    }
}
