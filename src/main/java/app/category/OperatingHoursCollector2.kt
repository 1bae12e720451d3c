/*
 * Switches the fragment between its empty-state card and its hours layout, depending on whether
 * the latest operating hours from the flow are null; it runs until the flow completes or its
 * coroutine is cancelled.
 */
package app.category

import android.view.View
import com.garmevia.dralarix.data.model.OperatingHours
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class OperatingHoursCollector2(
    private val flow: Flow<OperatingHours?>,
    private val fragment: CategoryEditFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collectLatest { value ->
            val hasHours = value != null
            // The card is shown only while there are no operating hours yet
            fragment.binding.operatingHoursCard.visibility = (if ((!hasHours)) View.VISIBLE else View.GONE)
            // The layout always gets the opposite visibility to the card, so exactly one of the
            // two is shown for any value.
            fragment.binding.operatingHoursLayout.visibility = (if (!hasHours) View.GONE else View.VISIBLE)
        }
    }

}
