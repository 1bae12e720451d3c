/*
 * Turns a merchant StateFlow into a Boolean stream of whether onboarding should be shown. A null
 * merchant gives false, and collection never completes on its own.
 */
package app.shop

import com.garmevia.dralarix.data.model.Merchant

internal class NeedsOnboardingFlow(private val source: kotlinx.coroutines.flow.StateFlow<Merchant?>, private val viewModel: ShopViewModel) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        return source.collect(NeedsOnboardingCollector(collector, viewModel))
    }
}
