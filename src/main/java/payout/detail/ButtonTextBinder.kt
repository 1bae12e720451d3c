package payout.detail

import kotlinx.coroutines.flow.Flow

class ButtonTextBinder(
    private val flow: Flow<String?>,
    private val screen: PayoutDetailFragment
) {
    /**
     * Suspends until the flow completes; null emissions are passed through unchanged.
     */
    suspend fun bind() {
        flow.collect {
            screen.binding.actionButton.setButtonText(it)
        }
    }
}
