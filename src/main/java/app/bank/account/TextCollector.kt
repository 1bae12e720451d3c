/*
 * Sets the connect button's label to each string the flow emits, so the latest value wins.
 */
package app.bank.account

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class TextCollector(
    private val flow: Flow<String>,
    private val fragment: PaymentFragment,
) {

    suspend fun collect() {
        flow.collect {
            fragment.binding.connectButton.text = it
        }
    }

}
