/*
 * Wraps a provider-list flow so that each collection passes through CustomPaymentAddingCollector,
 * which reads string resources from the repository.
 */
package app.delivery4

import app.payment.PaymentProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CustomPaymentAddingFlow(
    private val flow: Flow<List<PaymentProvider>>,
    private val repository: PaymentRepository
) : Flow<List<PaymentProvider>> {

    override suspend fun collect(collector: FlowCollector<List<PaymentProvider>>) {
        flow.collect(CustomPaymentAddingCollector(collector, repository))
    }
}
