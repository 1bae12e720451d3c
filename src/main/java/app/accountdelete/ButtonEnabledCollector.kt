package app.accountdelete

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Mirrors each emitted flag into the enabled state of the fragment's action button.
 */
class ButtonEnabledCollector(
    private val flow: Flow<Boolean>,
    private val fragment: AccountDeleteFragment
) {
    /**
     * Suspends until the flow ends or the caller is cancelled; the newest value wins.
     */
    suspend fun collect() {
        flow.collectLatest { enabled ->
            fragment.getBinding37().actionButton.setEnabled(enabled)
        }
    }
}
