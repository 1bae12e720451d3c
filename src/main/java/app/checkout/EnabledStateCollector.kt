/*
 * Sets the status switch's enabled state from each Boolean the flow emits, with the latest value
 * winning.
 */
package app.checkout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun EnabledStateCollector(enabled: Flow<Boolean>, form: TaxFormFragment) = enabled.collectLatest {
    form.binding.statusSwitch.isEnabled = it
}
