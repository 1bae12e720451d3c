/*
 * Shows or hides the order detail cancel button from each boolean the flow emits; false uses GONE,
 * so the button takes no space.
 */
package app.order

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class CancelButtonVisibilityCollector(
    private val flow: Flow<Boolean>,
    private val fragment: OrderDetailFragment
) {
    suspend fun collect() {
        flow.collectLatest { visible ->
            val b = fragment.binding
            b.cancelButton.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
