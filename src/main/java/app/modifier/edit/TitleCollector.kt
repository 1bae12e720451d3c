/*
 * Copies each title the flow emits into the title input layout through ViewUtils. collect suspends
 * until the flow ends or its coroutine is cancelled.
 */
package app.modifier.edit

import app.base.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class TitleCollector(
    private val flow: Flow<String>,
    private val fragment: ModifierGroupFragment,
) {
    suspend fun collect() {
        flow.collectLatest(TitleUpdater(fragment))
    }

    private class TitleUpdater(
        private val fragment: ModifierGroupFragment,
    ) : suspend (String) -> Unit {
        override suspend fun invoke(title: String) {
            ViewUtils.setInputText(fragment.binding.tilTitle, title)
        }
    }
}
