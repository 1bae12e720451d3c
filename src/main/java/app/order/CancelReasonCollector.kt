/*
 * Keeps the order detail's cancel reason view in step with a flow, and hides it while the reason
 * is blank.
 */
package app.order

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun OrderDetailFragment.collectCancelReason(flow: Flow<String>) {
    flow.collectLatest {
        binding.cancelReason.apply {
            text = it
            isVisible = it.isNotBlank()
        }
    }
}
