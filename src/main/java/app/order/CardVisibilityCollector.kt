/*
 * Shows or hides cardView2 on the quick order dialog to match each Boolean the flow emits,
 * applying only the latest one.
 */
package app.order

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class CardVisibilityCollector(
    private val flow: Flow<Boolean>,
    private val host: QuickOrderDialogFragment,
) {

    suspend fun collect() {
        flow.collectLatest { value ->
            with(host.binding) { cardView2.isVisible = value }
        }
    }
}
