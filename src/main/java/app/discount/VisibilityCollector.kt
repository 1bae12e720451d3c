package app.discount

import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class VisibilityCollector(
    private val flow: Flow<Boolean>,
    private val fragment: DiscountDetailsFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Shows the value input while the flow emits true and hides it when it emits false. With
        // collectLatest, only the newest emission takes effect.
        flow.collectLatest { enabled ->
            fragment.binding.valueInput.isVisible = enabled
        }
    }
}
