/*
 * Mirrors each Boolean from the flow onto the enable switch's enabled state, suspending the caller
 * while the flow is collected.
 */
package app.discount

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ReceiveEnabledFlow(
    private val flow: Flow<Boolean>,
    private val dialog: DiscountDetailsFragment,
) {

    suspend operator fun invoke() {
        flow.collectLatest {
            dialog.binding.switchEnabled.isEnabled = it
        }
    }
}
