/*
 * Renders each emitted status label and colour tag into the order detail screen's status text and
 * icon card.
 */
package app.order

import app.core.parse.ColorResolver
import kotlinx.coroutines.flow.Flow

class StatusCollector3(
    private val flow: Flow<Pair<String, Int>>,
    private val fragment: OrderDetailFragment
) {
    suspend fun collectStatus() {
        flow.collect { pair ->
            val (label, colorTag) = pair
            with(fragment.binding) {
                fulfillmentStatus.text = label

                // requireContext throws once the fragment is detached, so collect only while it is
                // attached.
                val colorInt = ColorResolver.resolveColor(colorTag, fragment.requireContext())
                fulfillmentStatusIconColor.setCardBackgroundColor(colorInt)
            }
        }
    }
}
