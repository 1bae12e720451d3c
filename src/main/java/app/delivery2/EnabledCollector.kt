/*
 * Collects a Boolean flow and enables or disables the status switch with each latest value.
 */
package app.delivery2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class EnabledCollector(
    private val flow: Flow<Boolean>,
    private val fragment: DeliveryFormFragment,
) {

    suspend fun collect() = flow.collectLatest { enabled ->
        fragment.binding.statusSwitch.isEnabled = enabled
    }
}
