/*
 * Drives the quick order dialog's actionText from a stream of nullable OrderAction values. Each
 * action sets the view's link text, its tag (the action type), its end icon and its visibility.
 */
package app.order

import androidx.core.view.isVisible
import app.core.parse.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class StatusCollector(
    private val flow: Flow<OrderAction?>,
    private val host: QuickOrderDialogFragment,
) {

    suspend fun collect() {
        flow.collectLatest { action ->
            with(host.binding()) {
                // For a null action, this is the final value, so the view is hidden. For any other
                // action, this value is overwritten below, so an inactive action of another type
                // still ends up hidden.
                actionText.isVisible = action != null && action.type != OrderAction.Type.RECEIPT
                action?.let { action ->
                    actionText.text = action.linkText
                    actionText.tag = action.type
                    // Only an active action is shown, and never RECEIPT (as above).
                    actionText.isVisible = action.active && action.type != OrderAction.Type.RECEIPT
                    ViewUtils.setDrawables(actionText, endResId = action.iconRes)
                }
            }
        }
    }
}
