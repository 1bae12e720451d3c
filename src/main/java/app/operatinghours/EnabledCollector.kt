/*
 * Mirrors a Boolean flow onto the enabled state of the fragment's save control. collect routes
 * every value through one EnabledUpdater and keeps suspending while the flow is active.
 */
package app.operatinghours

import app.operatinghours.EnabledCollector.EnabledUpdater
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects enabled state changes
 */
class EnabledCollector(
    private val flow: Flow<Boolean>,
    private val fragment: OperatingHoursFragment
) {
    
    suspend fun collect() {
        flow.collectLatest(EnabledUpdater(fragment)::emit)
    }
    
    /**
     * Flow Collector for updating enabled state
     */
    class EnabledUpdater(
        private val fragment: OperatingHoursFragment
    ) : FlowCollector<Boolean> {
        
        override suspend fun emit(value: Boolean) {
            val isEnabled = value
            fragment.binding.run {
                // True enables saving and false disables it, so the control follows the most
                // recently emitted value.
                save.isEnabled = isEnabled
            }
        }
    }
}
