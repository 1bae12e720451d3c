/*
 * Mirrors a Boolean availability status into the status switch and its label. collect suspends
 * while the flow runs and applies each emitted value.
 */
package app.modifier.edit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import com.garmevia.dralarix.R

internal class StatusCollector(
    private val flow: Flow<Boolean>,
    private val fragment: ModifierGroupFragment,
) {
    suspend fun collect() {
        flow.collectLatest(StatusUpdater(fragment))
    }

    private class StatusUpdater(
        private val fragment: ModifierGroupFragment,
    ) : suspend (Boolean) -> Unit {
        override suspend fun invoke(status: Boolean) {
            // true checks the switch and shows status_available, and false unchecks it and shows
            // status_disabled.
            fragment.binding.switchStatus.setChecked(status)
            fragment.binding.tvStatus.setText(
                if (status) R.string.status_available else R.string.status_disabled
            )
        }
    }
}
