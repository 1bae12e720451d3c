/*
 * Shows or hides the toolbar's remove item to match each emitted boolean; if the menu has no such
 * item, the update is skipped.
 */
package app.settings.flow

import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class MenuItemVisibilityCollector(
    private val flow: Flow<Boolean>,
    private val fragment: PrinterDetailFragment
) {
    suspend fun collect() {
        flow.collectLatest { visible ->
            fragment.binding.toolbar.menu.findItem(R.id.remove)?.isVisible = visible
        }
    }
}
