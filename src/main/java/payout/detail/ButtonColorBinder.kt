/*
 * Forwards each emitted Int to the note view's button color.
 */
package payout.detail

import kotlinx.coroutines.flow.Flow

class ButtonColorBinder(
    private val flow: Flow<Int>,
    private val screen: PayoutDetailFragment
) {
    /**
     * Suspends until the flow completes, so the caller's coroutine stays busy.
     */
    suspend fun bind() {
        flow.collect { int ->
            screen.binding.note.setButtonColor(int)
        }
    }
}
