/*
 * Sets the order detail toolbar title to each styled text the flow emits, keeping its spans.
 */
package app.order

import android.text.SpannedString
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

    suspend fun collectToolbarFlow(
        flow: Flow<SpannedString>,
        fragment: OrderDetailFragment
    ) = flow.collectLatest { text ->
        fragment.binding.toolbar.title = text
    }
