/*
 * Shows or hides the card message view as the Boolean flow emits.
 */
package payout.detail

import android.view.View
import kotlinx.coroutines.flow.Flow

class CardMessageVisibilityBinder(
    private val flow: Flow<Boolean>,
    private val screen: PayoutDetailFragment
) {
    suspend fun bind() {
        flow.collect {
            // False uses GONE, so the hidden view also gives up its layout space.
            screen.binding.cardMessageUs.visibility = if (it) View.VISIBLE else View.GONE
        }
    }
}
