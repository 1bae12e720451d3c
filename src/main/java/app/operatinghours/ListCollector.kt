/*
 * Feeds each list of business days from the flow into the fragment's hourAdapter through a
 * ListSubmitter that is created once per collect call.
 */
package app.operatinghours

import app.operatinghours.ListCollector.ListSubmitter
import com.garmevia.dralarix.data.model.BusinessDay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects list updates
 */
class ListCollector(
    private val flow: Flow<List<BusinessDay>>,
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
    ) : FlowCollector<List<BusinessDay>> {
        
        override suspend fun emit(value: List<BusinessDay>) {
            val items = value
            // Each emission hands the list to the adapter exactly as received, with no filtering
            // or sorting done here.
            fragment.hourAdapter.submitList(items)
        }
    }
}
