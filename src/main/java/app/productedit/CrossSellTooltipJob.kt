/*
 * Collects Event<Boolean> values and, when getContentIfNotHandled yields true, shows a delayed
 * tooltip beside the cross-sell group button. The tooltip is launched in the view model's scope,
 * so emit returns at once and a pending delay never holds up the next event.
 */
package app.productedit

import androidx.lifecycle.viewModelScope
import app.di4.Event
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CrossSellTooltipJob(
    private val flow: Flow<Event<Boolean>>,
    private val fragment: ProductEditFragment
) {
    suspend fun run() = flow.collect(CrossSellTooltipShower(fragment))

    class CrossSellTooltipShower(
        private val fragment: ProductEditFragment
    ) : FlowCollector<Event<Boolean>> {
        override suspend fun emit(value: Event<Boolean>) {
            // A null content skips the event, and false content shows nothing either.
            value.getContentIfNotHandled()?.let() {
                if (it) {
                    val button = fragment.binding.btnCrossSellGroup
                    val message = fragment.getString(R.string.tooltip_add_cross_sell_group_here)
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
