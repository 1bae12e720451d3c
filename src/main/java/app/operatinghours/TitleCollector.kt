/*
 * Writes each title string from the flow into the fragment's tilTitle field through
 * ViewUtils.setInputText. One TitleSetter is used per collect call.
 */
package app.operatinghours

import app.base.ViewUtils
import app.operatinghours.TitleCollector.TitleSetter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects title updates
 */
class TitleCollector(
    private val flow: Flow<String>,
    private val fragment: OperatingHoursFragment
) {
    
    suspend fun collect() {
        flow.collectLatest(TitleSetter(fragment)::emit)
    }
    
    /**
     * Flow Collector for setting title
     */
    class TitleSetter(
        private val fragment: OperatingHoursFragment
    ) : FlowCollector<String> {
        
        override suspend fun emit(value: String) {
            val title = value
            fragment.binding.run {
                // Every emitted value is passed on, so the field shows the most recent title from
                // the flow.
                ViewUtils.setInputText(tilTitle, title)
            }
        }
    }
}
