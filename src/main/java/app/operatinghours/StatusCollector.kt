/*
 * Shows an availability flag from the flow on the fragment's status switch and status label. Each
 * value goes through a StatusUpdater that is created once per collect call.
 */
package app.operatinghours

import com.garmevia.dralarix.R
import app.operatinghours.StatusCollector.StatusUpdater
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects status updates
 */
class StatusCollector(
    private val flow: Flow<Boolean>,
    private val fragment: OperatingHoursFragment
) {
    
    suspend fun collect() {
        flow.collectLatest(StatusUpdater(fragment)::emit)
    }
    
    /**
     * Flow Collector for updating status
     */
    class StatusUpdater(
        private val fragment: OperatingHoursFragment
    ) : FlowCollector<Boolean> {
        
        override suspend fun emit(value: Boolean) {
            val isAvailable = value
            fragment.binding.run {
                // True checks the switch and picks the available string. False unchecks it and
                // picks the disabled string, so the switch and label match after each value.
                val statusRes = if (isAvailable) R.string.status_available else R.string.status_disabled
                switchStatus.isChecked = isAvailable
                tvStatus.setText(statusRes)
            }
        }
    }
}
