/*
 * Keeps the auto-accept switch's checked state in step with a Boolean flow: run collects it, and a
 * private collector writes each value to the switch while swapping its listener around the write.
 */
package app.tableorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

/**
 * Setup checked state listener
 */
class CheckedStateJob(
    private val flow: Flow<Boolean>,
    private val fragment: TableOrderingFragment
) {
    suspend fun run() {
        val collector = CheckedStateCollector(fragment)
        flow.collectLatest { value -> collector.emit(value) }
    }

    /**
     * Checked state collector
     */
    private class CheckedStateCollector(
        private val fragment: TableOrderingFragment
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            with(fragment.binding.switchAutoAccept) {
                // Detaching the listener first keeps this programmatic change from firing it like
                // a user toggle; a fresh TaxToggleListener is attached once the new state is set.
                setOnCheckedChangeListener(null)
                isChecked = value
                setOnCheckedChangeListener(TaxToggleListener(fragment))
            }
        }
    }
}
