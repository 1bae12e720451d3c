/*
 * Pushes each emitted string into the fragment's account number input.
 */
package app.bank.account

import app.base.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class AccountNumberCollector(
    private val flow: Flow<String>,
    private val fragment: PaymentFragment,
) {

    /**
     * Returns only when the flow completes or is cancelled.
     */
    suspend fun collect() {
        flow.collect {
            ViewUtils.setInputText(fragment.binding.tilAccountNumber, it)
        }
    }
}
