/*
 * Copies each Boolean from the flow onto the screen's next button enabled state, for as long as
 * collection runs.
 */
package businessdetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ButtonStateCollector(
    private val flow: Flow<Boolean>,
    private val screen: PaymentKycDetailsFragment
) {
    suspend fun collectState() {
        flow.collectLatest {
            screen.binding.nextButton.isEnabled = it
        }
    }
}
