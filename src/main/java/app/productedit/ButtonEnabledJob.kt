/*
 * Mirrors each Boolean from the flow onto the save button's enabled state, through a collector
 * that writes every value it receives. run suspends for as long as the flow keeps emitting.
 */
package app.productedit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ButtonEnabledJob(
    private val flow: Flow<Boolean>,
    private val fragment: ProductEditFragment
) {
    suspend fun run() = flow.collect(ButtonEnabledShower(fragment))

    class ButtonEnabledShower(private val fragment: ProductEditFragment) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            fragment.binding.save.isEnabled = value
        }
    }
}
