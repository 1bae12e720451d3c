/*
 * Collects a nullable string flow and shows each latest value, null included, as the title input's
 * placeholder text.
 */
package app.delivery2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class PlaceholderCollector(
    private val flow: Flow<String?>,
    private val fragment: DeliveryFormFragment,
) {

    suspend fun collect() = flow.collectLatest { value ->
        fragment.binding.title.placeholderText = value
    }
}
