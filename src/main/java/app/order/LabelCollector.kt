/*
 * Copies each label emitted by the flow into the fragment's label view for as long as collection
 * runs.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class LabelCollector(
    private val labelFlow: Flow<String>,
    private val rewardFragment: OrderDetailFragment
) {
    suspend fun collectLabel() {
        labelFlow.collectLatest { label ->
            rewardFragment.binding.G.setText(label)
        }
    }
}
