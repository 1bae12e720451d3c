/*
 * Keeps the toolbar's help item visibility in step with a Boolean flow. collect suspends as long
 * as the flow runs and applies each value to the fragment's toolbar menu.
 */
package app.modifier.edit

import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class HelpMenuVisibilityCollector(
    private val flow: Flow<Boolean>,
    private val fragment: ModifierGroupFragment,
) {
    suspend fun collect() {
        flow.collectLatest(HelpMenuVisibilityUpdater(fragment))
    }

    private class HelpMenuVisibilityUpdater(
        private val fragment: ModifierGroupFragment,
    ) : suspend (Boolean) -> Unit {
        override suspend fun invoke(visible: Boolean) {
            val item = fragment.binding.toolbar.menu.findItem(R.id.action_help)
            // If the menu has no help item, the value is skipped, and only a later emission can
            // set it.
            if (item != null) {
                item.isVisible = visible
            }
        }
    }
}
