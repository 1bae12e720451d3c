/*
 * Writes each phone-number String from the flow into tilPhoneNumber, then moves the cursor to the
 * end of the text.
 */
package app.account2

import app.base.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

class PhoneNumberCollector(
    private val flow: Flow<Any>,
    private val fragment: AccountInfoFragment
) {
    suspend fun collect() {
        val updater = PhoneNumberUpdater(fragment)
        flow.collectLatest { updater.emit(it) }
    }

    class PhoneNumberUpdater(private val fragment: AccountInfoFragment) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            value as String
            ViewUtils.setInputText(fragment.binding.tilPhoneNumber, value)
            // Placing the cursor at length() puts further typing after the inserted number; if the
            // layout has no EditText, this step is skipped.
            fragment.binding.tilPhoneNumber.editText?.let { it.setSelection(it.length()) }
        }
    }
}
