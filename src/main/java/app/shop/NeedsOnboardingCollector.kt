package app.shop

import com.garmevia.dralarix.data.model.Merchant
import kotlinx.coroutines.flow.FlowCollector

internal class NeedsOnboardingCollector(private val collector: FlowCollector<Boolean>, private val viewModel: ShopViewModel) : FlowCollector<Merchant?> {
    /**
     * A null merchant yields false, and the tracker flags are read fresh on each emission rather
     * than cached.
     */
    override suspend fun emit(value: Merchant?) {
        // True only for a merchant that is not onboarded yet and has neither seen nor dismissed the tour
        return collector.emit(value?.let { !it.isOnboarded && !viewModel.eventTracker.isStarted() && !viewModel.eventTracker.isSkipped() } ?: false)
    }
}
