package payout.detail

import kotlinx.coroutines.flow.Flow

class ButtonTextBinder(
    private val flow: Flow<String?>,
    private val screen: PayoutDetailFragment
) {
    /**
     * Suspends until the flow completes; a null emission shows as empty text.
     */
    suspend fun bind() {
        flow.collect {
            screen.binding.note.setButtonText(it.orEmpty())
        }
    }
}
