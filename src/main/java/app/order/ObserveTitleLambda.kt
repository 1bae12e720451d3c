/*
 * Writes each title emitted by the flow into the quick order dialog's toolbar, so the toolbar
 * shows the most recent title.
 */
package app.order

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ObserveTitleLambda(
    private val flow: Flow<String>,
    private val fragment: QuickOrderDialogFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        flow.collectLatest { title ->
            fragment.binding.toolbar.text = title
        }
    }
}
