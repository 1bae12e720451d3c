/*
 * Feeds each list of label and value pairs the flow emits into the quick order dialog's price
 * adapter.
 */
package app.order

import kotlinx.coroutines.flow.Flow

class PayoutAdapterCollector(
    private val flow: Flow<List<Pair<CharSequence, String>>?>,
    private val payoutFragment: QuickOrderDialogFragment,
) {
    suspend fun collectPayoutAdapter() {
        flow.collect { items ->
            payoutFragment
                .priceAdapter
                .submitList(items)
        }
    }
}
