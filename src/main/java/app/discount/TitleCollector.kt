package app.discount

import app.base.setInputText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Writes each title string the flow emits into the fragment's title input. collectLatest cancels
 * an unfinished update as soon as a newer title arrives.
 */
class TitleCollector(
    private val flow: Flow<String>,
    private val fragment: DiscountDetailsFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow.collectLatest { title ->
            fragment.binding.titleInput.setInputText(title)
        }
    }
}
