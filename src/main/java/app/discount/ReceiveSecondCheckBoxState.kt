/*
 * Keeps the second checkbox's checked state in step with the flow; setting it from code can fire
 * any checked-change listener on that box.
 */
package app.discount

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ReceiveSecondCheckBoxState(
    private val flow: Flow<Boolean>,
    private val dialog: DiscountDetailsFragment,
) {

    suspend operator fun invoke() {
        flow.collectLatest {
            dialog.binding.checkSecond.isChecked = it
        }
    }
}
