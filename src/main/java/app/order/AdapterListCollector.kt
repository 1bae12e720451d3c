package app.order

import kotlinx.coroutines.flow.Flow

class AdapterListCollector(
    private val flow: Flow<List<Any>?>,
    private val payoutFragment: QuickOrderDialogFragment,
) {
    suspend fun collectAdapterList() {
        // Each emission replaces the product adapter's whole list, null included.
        flow.collect { items ->
            payoutFragment.productAdapter.submitList(items)
        }
    }
}
