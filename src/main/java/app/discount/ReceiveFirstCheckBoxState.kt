/*
 * Sets the first checkbox's checked state from each flow value; collecting suspends the caller
 * until the flow ends or is cancelled.
 */
package app.discount

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ReceiveFirstCheckBoxState(
    private val flow: Flow<Boolean>,
    private val dialog: DiscountDetailsFragment,
) {

    suspend operator fun invoke() {
        flow.collectLatest {
            dialog.binding.checkFirst.isChecked = it
        }
    }
}
