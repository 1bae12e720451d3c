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
                // A null action hides the text.
                actionText.isVisible = action != null && action.type != OrderAction.Type.RECEIPT
                action?.let { action ->
                    actionText.text = action.linkText
                    actionText.tag = action.type
                    // For non-null actions this replaces the check above, so an active RECEIPT
                    // action is still shown.
                    actionText.isVisible = action.active
                    ViewUtils.setDrawables(actionText, endResId = action.iconRes)
                }
            }
        }
    }
}
