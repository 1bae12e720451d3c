/*
 * Sets statusSwitch checked to each Boolean the flow emits, so the switch shows the flow's latest
 * value.
 */
package app.settings.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class FirstSwitchCollector(
    private val flow: Flow<Boolean>,
    private val screen: PrinterDetailFragment
) {

    suspend fun collect() {
        flow.collectLatest { checked ->
            screen.binding.statusSwitch.isChecked = checked
        }
    }

}
