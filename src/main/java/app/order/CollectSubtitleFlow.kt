/*
 * Writes each string the flow emits into the payout status text of the order detail screen.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

    suspend fun collectSubtitleFlow(
        flow: Flow<String>,
        fragment: OrderDetailFragment
    ) = flow.collectLatest { _subtitleId ->

            fragment.binding58.payoutStatus.text = _subtitleId
    }
