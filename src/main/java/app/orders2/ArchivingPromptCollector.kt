/*
 * Collects a Boolean flow and, each time it emits true, shows an EnableArchivingDialog through the
 * order list fragment's child fragment manager; false values do nothing.
 */
package app.orders2

import app.sollelio.EnableArchivingDialog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

class ArchivingPromptCollector(
    private val archivingFlow: Flow<Boolean>,
    private val fragment: OrderListFragment
) {
    suspend fun collect() {
        // A repeated true shows the dialog again under the same "enable_archiving" tag.
        archivingFlow.collectLatest(ArchivingPromptPresenter(fragment)::emit)
    }

    private class ArchivingPromptPresenter(
        private val fragment: OrderListFragment
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                EnableArchivingDialog().show(
                    fragment.childFragmentManager, "enable_archiving"
                )
            }
        }
    }
}
