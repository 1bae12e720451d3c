/*
 * Mirrors each name error emitted by the flow onto the name field's layout; a null error clears
 * the message.
 */
package app.category

import app.base.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class NameErrorCollector(
    private val flow: Flow<String?>,
    private val fragment: CategoryEditFragment,
) {
    suspend fun collect() {
        flow.collectLatest { error ->
            val binding = fragment.binding
            binding.nameLayout.error = error
        }
    }
}
