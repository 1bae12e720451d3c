package app.operatinghours

import app.operatinghours.ListCollector.ListSubmitter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects list updates
 */
class ListCollector(
    private val flow: Flow<List<DayHoursItem>>,
    private val fragment: OperatingHoursFragment
) {
    
    suspend fun collect() {
        flow.collectLatest(ListSubmitter(fragment)::emit)
    }
    
    /**
     * Flow Collector for submitting list to adapter
     */
    class ListSubmitter(
        private val fragment: OperatingHoursFragment
    ) : FlowCollector<List<DayHoursItem>> {
        
        override suspend fun emit(value: List<DayHoursItem>) {
            val items = value
            // Each emission passes the whole list rather than a change, so every value must hold
            // all rows to show.
            fragment.hourAdapter.value.submitList(items)
        }
    }
}
