package app.orders2

import flows.combineLoadStatesFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChangedBy

class ScrollOnChangeLambda(private val fragment: OrderListFragment) {
    /**
     * distinctUntilChangedBy drops repeated load states, so each transition scrolls once.
     */
    suspend fun run(scope: CoroutineScope) {
        // Scroll back to the top each time a refresh has finished loading.
        fragment.orderAdapter.loadStateFlow.combineLoadStatesFlow().distinctUntilChangedBy { it.loadState }
            .collect(FilterLoadedCollector {
                // A failed scroll is silently ignored.
                runCatching {
                    fragment.binding.recyclerView.scrollToPosition(0)
                }
            })

    }
}
