/*
 * Assigns each emitted message to the account number field's error property, passing null through
 * as is.
 */
package app.bank.account

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class AccountNumberErrorCollector(
    private val flow: Flow<String?>,
    private val fragment: PaymentFragment,
) {

    suspend fun collect() {
        flow.collect {
            fragment.binding.tilAccountNumber.error = it
        }
    }
}
