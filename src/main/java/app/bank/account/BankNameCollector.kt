/*
 * Shows each emitted bank's name in the bank input.
 */
package app.bank.account

import app.base.ViewUtils
import com.garmevia.dralarix.data.model.Bank
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class BankNameCollector(
    private val flow: Flow<Bank?>,
    private val fragment: PaymentFragment,
) {

    suspend fun collect() {
        // A null bank or a null name becomes an empty string before it reaches setInputText.
        flow.collect { bank ->
            ViewUtils.setInputText(fragment.binding.tilBank, bank?.bankName.orEmpty())
        }
    }
}
