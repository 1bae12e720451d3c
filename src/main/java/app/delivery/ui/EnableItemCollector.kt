/*
 * Shows or hides the toolbar's enable item as the flow emits; nothing changes while the menu has
 * no such item.
 */
package app.delivery.ui

import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow

class EnableItemCollector(
    private val flow: Flow<Boolean>,
    private val fragment: DeliveryFragment
) {

    suspend fun collectEnable() {
        flow.collect { visible ->
            fragment.binding.toolbar.menu.findItem(R.id.enable)?.isVisible = visible
        }
    }
}
