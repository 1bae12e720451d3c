package app.discount

import app.base.setInputText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Writes each code string the flow emits into the fragment's code input. collectLatest cancels an
 * unfinished update as soon as a newer code arrives.
 */
class CodeCollector(
    private val flow: Flow<String>,
    private val fragment: DiscountDetailsFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow.collectLatest { code ->
            fragment.binding.codeInput.setInputText(code)
        }
    }
}
