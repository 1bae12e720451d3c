/*
 * Wraps a provider-list flow so that each collection routes its lists through
 * CashOnDeliveryFilterCollector.
 */
package app.delivery4

import app.payment.PaymentProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CashOnDeliveryFilterFlow(
    private val flow: Flow<List<PaymentProvider>>
) : Flow<List<PaymentProvider>> {

    override suspend fun collect(collector: FlowCollector<List<PaymentProvider>>) {
        // Filtering runs per collection, and nothing is cached between collectors.
        flow.collect(CashOnDeliveryFilterCollector(collector))
    }
}
