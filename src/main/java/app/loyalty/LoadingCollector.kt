package app.loyalty

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.LoadStates as LoadStateSnapshot

/**
 * Fed through FilteringCollector, so it runs only after a load has finished.
 */
class LoadingCollector(
    private val scope: CoroutineScope,
    private val fragment: LoyaltyHistoryFragment
) : FlowCollector<LoadStateSnapshot> {
    override suspend fun emit(value: LoadStateSnapshot) {
        // Brings the list back to its first item; failures are ignored.
        scope.runCatching {
            fragment.binding.recyclerView.scrollToPosition(0)
        }
    }
}
