/*
 * Copies each string emitted by the flow into the fragment's operating-hours title view, where a
 * null value clears the title; invoking it suspends until the flow ends.
 */
package app.category

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class TitleCollector(
    private val flow: Flow<String?>,
    private val fragment: CategoryEditFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collectLatest { value ->
            fragment.binding.operatingHoursTitle.text = value
        }
    }

}
