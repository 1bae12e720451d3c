package app.onlinestore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Links the save button to the combined state for as long as the collecting coroutine runs.
 */
class EnabledStateCollector(
    private val combinedState: Flow<Boolean>,
    private val fragment: StoreSettingsFragment
) {

    // Enables the save button according to the latest emitted value
    suspend fun collect() {
        combinedState.collectLatest { fragment.binding.save.isEnabled = it }
    }
}
