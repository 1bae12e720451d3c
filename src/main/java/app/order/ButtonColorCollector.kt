/*
 * Sets the fragment's action button color from each value the flow emits.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ButtonColorCollector(
    private val flow: Flow<*>,
    private val fragment: OrderDetailFragment
){
    suspend fun collect() {
        flow.collectLatest {
            // Any Number is accepted and truncated, so 2.9 becomes 2; a non-number value throws
            // here.
            val newColor = (it as Number).toInt()
            fragment.binding.actionButton.setButtonColor(newColor)
        }
    }
}
