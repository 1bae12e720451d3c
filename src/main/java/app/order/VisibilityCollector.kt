/*
 * Shows or hides the view-payout button for each emitted value; hiding uses GONE, so the button
 * frees its layout space.
 */
package app.order

import android.view.View
import kotlinx.coroutines.flow.Flow

class VisibilityCollector(
    private val flow: Flow<Boolean>,
    private val fragment: OrderDetailFragment
) {
    suspend fun collectVisibility() {
        flow.collect { visible ->
            fragment.binding.btnViewPayout.visibility =
                if (visible) View.VISIBLE else View.GONE
        }
    }
}
