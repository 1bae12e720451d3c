/*
 * Collects a boolean flow and sets the fragment's popular switch to each latest value.
 */
package app.productedit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class CheckedStateCollector(val flow: Flow<Any?>, val fragment: ProductEditFragment) {
    suspend fun collectChecked() {
        flow.collectLatest { booleanValue ->
            val value = booleanValue as Boolean
            fragment.binding.switchPopular.isChecked = value
        }
    }
}
