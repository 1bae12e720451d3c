/*
 * Shows or hides the auto-accept switch from a Boolean flow: run collects the flow and passes each
 * value to a private collector that sets the switch's visibility.
 */
package app.tableorder

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

/**
 * Setup auto-accept visibility listener
 */
class AutoAcceptVisibilityJob(
    private val flow: Flow<Boolean>,
    private val fragment: TableOrderingFragment
) {
    /**
     * Suspends for as long as the flow keeps emitting; collectLatest would cancel work for an
     * older value, but each emit here finishes at once.
     */
    suspend fun run() {
        val collector = AutoAcceptVisibilityCollector(fragment)
        flow.collectLatest { value -> collector.emit(value) }
    }

    /**
     * Auto-accept visibility collector
     */
    private class AutoAcceptVisibilityCollector(
        private val fragment: TableOrderingFragment
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // True makes the switch visible; false uses GONE, so the switch also gives up its
            // layout space.
            fragment.binding.switchAutoAccept.visibility = if (value) View.VISIBLE else View.GONE
        }
    }
}
