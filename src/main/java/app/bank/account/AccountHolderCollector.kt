/*
 * Pushes each emitted string into the fragment's account holder name input.
 */
package app.bank.account

import app.base.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class AccountHolderCollector(
    private val flow: Flow<String>,
    private val fragment: PaymentFragment,
) {
    /**
     * Suspends until the flow completes, so launch it separately.
     */
    suspend fun collect() {
        flow.collect {
            ViewUtils.setInputText(fragment.binding.tilAccountHolderName, it)
        }
    }
}
