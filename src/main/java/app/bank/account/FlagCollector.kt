/*
 * Copies each value of a Boolean flow into the PaymentFragment's disableMode; collect suspends
 * until the flow completes.
 */
package app.bank.account

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class FlagCollector(
    private val flow: Flow<Boolean>,
    private val viewModel: PaymentFragment
) {

    suspend fun collect() {
        flow.collectLatest { value ->
            viewModel.disableMode = value
        }
    }
}
