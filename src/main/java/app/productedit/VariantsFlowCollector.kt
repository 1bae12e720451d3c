/*
 * Collects a boolean flow and shows the fragment's variants view when the latest value is true,
 * and sets it to GONE otherwise.
 */
package app.productedit

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class VariantsFlowCollector(val flow: Flow<Any?>, val fragment: ProductEditFragment) {
    suspend fun collectVariants() {
        flow.collectLatest { booleanValue ->
            val isVisible = booleanValue as Boolean
            val v = fragment.binding.variants
            v.apply {
                visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }
    }
}
