package app.account2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * The e-mail field can be edited only while the account has no e-mail address yet; the text
 * watcher copies its text into the view model only then too.
 */
class EmailEmptyCollector(private val flow: Flow<Boolean>, private val fragment: AccountInfoFragment) {
    suspend fun collect() {
        flow.collectLatest { fragment.binding.tilEmail.isEnabled = it }
    }
}
