/*
 * Narrows a provider-list flow to a single nullable provider by routing each collection through
 * DralarixPayFinderCollector.
 */
package app.delivery4

import app.payment.PaymentProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DralarixPayFinderFlow(
    private val flow: Flow<List<PaymentProvider>>
) : Flow<PaymentProvider?> {

    override suspend fun collect(collector: FlowCollector<PaymentProvider?>) {
        flow.collect(DralarixPayFinderCollector(collector))
    }
}
