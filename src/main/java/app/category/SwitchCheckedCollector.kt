/*
 * Keeps the show switch in step with the flow's checked value without letting those programmatic
 * changes reach the fragment's switch listener.
 */
package app.category

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class SwitchCheckedCollector(
    private val flow: Flow<Boolean>,
    private val fragment: CategoryEditFragment,
) {
    suspend fun collect() {
        flow.collectLatest { checked ->
            val binding = fragment.binding
            // Detach the listener so setting the state does not fire it
            binding.showSwitch.setOnCheckedChangeListener(null)
            val showSwitch = binding.showSwitch
            showSwitch.isChecked = checked
            // Reattaching after the update means only user toggles fire the listener.
            showSwitch.setOnCheckedChangeListener(fragment.switchListener)
        }
    }
}
