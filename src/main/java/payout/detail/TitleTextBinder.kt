/*
 * Writes each emitted String into the total amount text view, replacing earlier text.
 */
package payout.detail

import kotlinx.coroutines.flow.Flow

class TitleTextBinder(
    private val flow: Flow<String>,
    private val screen: PayoutDetailFragment
) {
    suspend fun bind() {
        flow.collect {
            screen.binding.tvTotalAmount.text = it
        }
    }
}
