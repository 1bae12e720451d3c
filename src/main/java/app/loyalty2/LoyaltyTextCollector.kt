/*
 * Keeps the dialog's points description label in step with a stream of strings, writing each
 * emitted text into tvPointsDesc.
 */
package app.loyalty2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class LoyaltyTextCollector(private val flow: Flow<String>, private val viewModel: LoyaltyAdjustDialog) {
    suspend fun collect() {
        flow.collectLatest { value ->
            viewModel.binding.tvPointsDesc.setText(value)
        }
    }

}
