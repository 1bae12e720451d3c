/*
 * Writes each name from the flow into the name field. collectLatest drops work on an older name
 * once a newer one arrives, and invoke suspends while the flow runs.
 */
package app.category

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ObserveTextFlow(private val flow: Flow<String?>, private val fragment: CategoryEditFragment) {

    suspend operator fun invoke() {
        fragment.apply {
            flow.collectLatest { name ->
                binding.nameLayout.editText?.setText(name)
            }
        }
    }
}
