package app.discount

import app.core.parse.refresh
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ValueCollector(
    private val flow: Flow<String>,
    private val fragment: DiscountDetailsFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Sets each emitted string as the value input's hint, not its text, and then calls refresh
        // on the input. collectLatest drops an in-progress update once a newer value arrives.
        flow.collectLatest { value ->
            fragment.binding.valueInput.hint = value
            fragment.binding.valueInput.refresh()
        }
    }
}
