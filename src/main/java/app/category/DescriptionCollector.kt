/*
 * Mirrors each styled text emitted by the flow into the fragment's operating-hours text view, and
 * a null value clears it; invoking it suspends for as long as the flow keeps emitting.
 */
package app.category

import android.text.SpannedString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class DescriptionCollector(
    private val flow: Flow<SpannedString?>,
    private val fragment: CategoryEditFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collectLatest { value ->
            fragment.binding.operatingHoursText.text = value
        }
    }

}
