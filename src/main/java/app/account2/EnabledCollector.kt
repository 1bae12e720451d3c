/*
 * Toggles btnSave's enabled state from a flow of Boolean values, using one EnabledUpdater per
 * collect call; each emission overwrites the previous state, and a non-Boolean value throws
 * ClassCastException.
 */
package app.account2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

class EnabledCollector(
    private val flow: Flow<Any>,
    private val fragment: AccountInfoFragment
) {
    suspend fun collect() {
        val updater = EnabledUpdater(fragment)
        flow.collectLatest { updater.emit(it) }
    }

    class EnabledUpdater(private val fragment: AccountInfoFragment) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            value as Boolean
            fragment.binding.btnSave.isEnabled = value
        }
    }
}
