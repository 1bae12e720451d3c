package app.order

import kotlinx.coroutines.flow.Flow

class PayoutAdapterCollector(
    private val flow: Flow<List<Any>?>,
    private val payoutFragment: QuickOrderDialogFragment,
) {
    suspend fun collectPayoutAdapter() {
        flow.collect { items ->
            payoutFragment
                .priceAdapter
                .value
                .submitList(items)
        }
    }
}
