/*
 * Writes each emitted String into the bank info text view, replacing earlier text.
 */
package payout.detail

import kotlinx.coroutines.flow.Flow

class SubtitleTextBinder(
    private val flow: Flow<String>,
    private val screen: PayoutDetailFragment
) {
    suspend fun bind() {
        flow.collect {
            screen.binding.tvBankInfo.text = it
        }
    }
}
