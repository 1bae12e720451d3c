/*
 * Sets tilEmail's error text from each String on the flow, replacing any earlier error; a value
 * that is not a String throws ClassCastException, and collectLatest lets a newer value cancel
 * handling of an older one.
 */
package app.account2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

class ErrorCollector(
    private val flow: Flow<Any>,
    private val fragment: AccountInfoFragment
) {
    suspend fun collect() {
        val updater = ErrorUpdater(fragment)
        flow.collectLatest { updater.emit(it) }
    }

    class ErrorUpdater(private val fragment: AccountInfoFragment) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            value as String
            fragment.binding.tilEmail.error = value
        }
    }
}
