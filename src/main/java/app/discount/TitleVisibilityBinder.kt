/*
 * Collects a boolean flow and sets the details fragment's titleInput to VISIBLE for true or GONE
 * for false, so a hidden title takes no layout space. Each value goes through a one-shot
 * TitleVisibilityUpdater, and invoke suspends for as long as the flow is collected.
 */
package app.discount

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class TitleVisibilityBinder(
    private val flow: Flow<Boolean>,
    private val fragment: DiscountDetailsFragment,
) {

    class TitleVisibilityUpdater(
        private val value: Boolean,
        private val fragment: DiscountDetailsFragment,
    ) {
        fun update() {
            fragment.binding.titleInput.visibility = if (value) View.VISIBLE else View.GONE
        }
    }

    suspend fun invoke() {
        flow.collectLatest { TitleVisibilityUpdater(it, fragment).update() }
    }
}
