package app.wallet

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class BalanceStringsCollectJob(
    private val flow: Flow<List<String>>,
    private val adapter: PayoutsFragment,
) {
    suspend fun run() {
        // Each emission carries four strings, applied to the adapter in order
        flow.collectLatest {
            adapter.adapter.bankName = it[0]
            adapter.adapter.logoUrl = it[1]
            adapter.adapter.payoutTitle = it[2]
            adapter.adapter.statusText = it[3]
            // Redraw once, after all four fields are set, so the list never shows a half-updated
            // mix.
            adapter.adapter.notifyDataSetChanged()
        }
    }
}
