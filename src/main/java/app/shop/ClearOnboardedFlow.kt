/*
 * A lazy wrapper: nothing runs until collect, which subscribes to the source and routes every
 * value through ClearOnboardedCollector. The onboarding check therefore repeats for each collector
 * and each emission.
 */
package app.shop

import app.tour.DeliveryFormFragment

internal class ClearOnboardedFlow(private val source: kotlinx.coroutines.flow.Flow<Pair<DeliveryFormFragment.AccountType, String>?>, private val viewModel: ShopViewModel) : kotlinx.coroutines.flow.Flow<Pair<DeliveryFormFragment.AccountType, String>?> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Pair<DeliveryFormFragment.AccountType, String>?>) {
        return source.collect(ClearOnboardedCollector(collector, viewModel))
    }
}
