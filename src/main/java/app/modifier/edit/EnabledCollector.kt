/*
 * Keeps the save button's enabled state in step with each Boolean the flow emits, while collect()
 * runs.
 */
package app.modifier.edit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class EnabledCollector(
    private val flow: Flow<Boolean>,
    private val fragment: ModifierGroupFragment
) {

    suspend fun collect() {
        flow.collectLatest { enabled ->
            fragment.binding.save.isEnabled = enabled
        }
    }

}
