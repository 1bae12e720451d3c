package app.account2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * The phone field (and its country prefix) can be edited only while the account has no phone
 * number yet; the text watcher copies its text into the view model only then too.
 */
class PhoneEmptyCollector(private val flow: Flow<Boolean>, private val fragment: AccountInfoFragment) {
    suspend fun collect() {
        flow.collectLatest {
            fragment.binding.tilPhoneNumber.isEnabled = it
            fragment.binding.tilPhoneNumber.prefixTextView.isEnabled = it
        }
    }
}
