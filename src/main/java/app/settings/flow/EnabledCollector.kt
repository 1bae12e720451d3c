/*
 * Keeps the save button's enabled state in step with the latest Boolean from the flow.
 */
package app.settings.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class EnabledCollector(
    private val flow: Flow<Boolean>,
    private val screen: PrinterDetailFragment
) {

    suspend fun collect() {
        flow.collectLatest { enabled ->
            screen.binding.save.isEnabled = enabled
        }
    }

}
