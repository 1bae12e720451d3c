package app.account2

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/** The save button is shown only while the phone number or the e-mail address is still missing. */
class AnyEmptyCollector(private val flow: Flow<Boolean>, private val fragment: AccountInfoFragment) {
    suspend fun collect() {
        flow.collectLatest { fragment.binding.btnSave.isVisible = it }
    }
}
