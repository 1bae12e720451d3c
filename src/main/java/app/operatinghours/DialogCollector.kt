/*
 * Shows a dialog on the operating hours screen for each event in the flow whose title and message
 * are both non-blank. collect passes every value to a DialogShower, which unwraps the event and
 * hands the pair to ViewUtils.showDialog using the fragment's context. collect keeps suspending
 * for as long as the flow emits.
 */
package app.operatinghours

import app.base.ViewUtils
import app.di4.Event
import app.operatinghours.DialogCollector.DialogShower
import util.StringUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects dialog events
 */
class DialogCollector(
    private val flow: Flow<Event<Pair<String, String>>>,
    private val fragment: OperatingHoursFragment
) {
    
    suspend fun collect() {
        // One DialogShower is created per collect call and reused for every value.
        flow.collectLatest(DialogShower(fragment)::emit)
    }
    
    /**
     * Flow Collector for showing dialog
     */
    class DialogShower(
        private val fragment: OperatingHoursFragment
    ) : FlowCollector<Event<Pair<String, String>>> {
        
        override suspend fun emit(value: Event<Pair<String, String>>) {
            // A null result from the event skips the value, so no dialog is shown for it.
            value.getContentIfNotHandled()?.let {
                val (title, content) = it
                // Only shown when both title and content are present
                if (StringUtils.isBlank(title) || StringUtils.isBlank(content)) return@emit
                ViewUtils.showDialog(
                    context = fragment.requireContext(),
                    title = title,
                    message = content,
                )
            }
        }
    }
}
