/*
 * Collects Event<Boolean> values and, when getContentIfNotHandled yields true, shows a delayed
 * tooltip beside the modifiers button with its own string resource. Launching in the view model's
 * scope lets emit return at once, so a pending delay does not block later events.
 */
package app.productedit

import androidx.lifecycle.viewModelScope
import app.di4.Event
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ModifiersTooltipJob(
    private val flow: Flow<Event<Boolean>>,
    private val fragment: ProductEditFragment
) {
    suspend fun run() = flow.collect(ModifiersTooltipShower(fragment))

    class ModifiersTooltipShower(
        private val fragment: ProductEditFragment
    ) : FlowCollector<Event<Boolean>> {
        override suspend fun emit(value: Event<Boolean>) {
            // Null content or false shows no tooltip.
            value.getContentIfNotHandled()?.let() {
                if (it) {
                    val button = fragment.binding.btnModifiers
                    val message = fragment.getString(R.string.tooltip_add_modifiers_here)
                    fragment.viewModel.viewModelScope.launch {
                        fragment.showTooltipMessageDelayed(
                            button,
                            message
                        )
                    }
                }
            }
        }
    }
}
