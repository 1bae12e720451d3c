/*
 * Mirrors each boolean from the flow onto the order detail refresh layout, so its refresh
 * indicator shows while the latest emitted value is true.
 */
package app.order

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class RefreshingFlowLambda(
    private val flow: Flow<Boolean>,
    private val fragment: OrderDetailFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        flow.collectLatest {
            fragment.binding.refreshLayout.isRefreshing = it
        }
    }
}
