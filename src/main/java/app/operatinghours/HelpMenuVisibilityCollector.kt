/*
 * Shows or hides the help item in the fragment's toolbar menu from a Boolean flow. Each value goes
 * through a HelpMenuVisibilitySetter that is created once per collect call.
 */
package app.operatinghours

import app.operatinghours.HelpMenuVisibilityCollector.HelpMenuVisibilitySetter
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects help menu visibility updates
 */
class HelpMenuVisibilityCollector(
    private val flow: Flow<Boolean>,
    private val fragment: OperatingHoursFragment
) {
    
    suspend fun collect() {
        flow.collectLatest(HelpMenuVisibilitySetter(fragment)::emit)
    }
    
    /**
     * Flow Collector for setting help menu visibility
     */
    class HelpMenuVisibilitySetter(
        private val fragment: OperatingHoursFragment
    ) : FlowCollector<Boolean> {
        
        override suspend fun emit(value: Boolean) {
            val hasHelp = value
            fragment.binding.run {
                // findItem returns null when the menu has no item with this id. The safe call then
                // skips the update, and that value is not applied later.
                val helpItem = toolbar.menu.findItem(R.id.action_help)
                helpItem?.isVisible = hasHelp
            }
        }
    }
}
