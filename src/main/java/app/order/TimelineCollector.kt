/*
 * Feeds each emitted timeline list to the fragment's timeline adapter and hides the timeline card
 * while the list is empty, showing it otherwise.
 */
package app.order

import android.view.View
import app.core.parse.submitList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class TimelineCollector(
    private val flow: Flow<List<Any>>,
    private val fragment: OrderDetailFragment
) {

    suspend fun collect() {
        flow.collectLatest { timeline ->
            fragment.timelineAdapter.submitList(timeline)
            fragment.binding.cardTimeline.visibility =
                if (timeline.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
