/*
 * Collects a boolean flow and shows the pro icon on true; on false it sets the icon to GONE, so it
 * takes no layout space.
 */
package app.shop

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ProVisibilityCollector(
    private val flow: Flow<Boolean>,
    private val fragment: HomeFragment,
) {
    suspend fun collectVisibility() {
        flow.collectLatest { isOpen ->
            fragment.binding.ivPro.visibility = if (isOpen) View.VISIBLE else View.GONE
        }
    }
}
