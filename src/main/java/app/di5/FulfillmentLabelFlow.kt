/*
 * Turns a stream of merchants, which may be null, into a stream of display labels, one label per
 * merchant. Collecting this flow collects the upstream through an inner collector, which reads the
 * matching string from the session's authRepository and passes it downstream.
 */
package app.di5

import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Merchant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each merchant to the "fulfillment" label for F&B merchants and to
 * the "delivery" label otherwise.
 */
class FulfillmentLabelFlow(
    private val upstream: Flow<Merchant?>,
    private val owner: OrderSession
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(LabelCollector(collector, owner))
    }

    private class LabelCollector(
        private val collector: FlowCollector<String>,
        private val owner: OrderSession
    ) : FlowCollector<Merchant?> {

        override suspend fun emit(value: Merchant?) {
            // A null merchant counts as not F&B, so it gets the delivery label.
            val isFul = value?.isFnb() == true
            val label = if (isFul) owner.authRepository
                .getString(R.string.fulfillment) else owner.authRepository
                .getString(R.string.delivery)
            collector.emit(label)
        }
    }
}
