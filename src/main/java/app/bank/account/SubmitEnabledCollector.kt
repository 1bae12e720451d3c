/*
 * Enables the connect button when the flow emits true and disables it on false.
 */
package app.bank.account

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class SubmitEnabledCollector(
    private val flow: Flow<Boolean>,
    private val fragment: PaymentFragment,
) {

    suspend fun collect() {
        flow.collect {
            fragment.binding.connectButton.isEnabled = it
        }
    }
}
