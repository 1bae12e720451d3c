/*
 * Collects a boolean flow and keeps the fragment's add-variant adapter inside its variants concat
 * adapter only while the latest value is true.
 */
package app.productedit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class EmbeddedFlowCollector(val flow: Flow<Any?>, val fragment: ProductEditFragment) {
    suspend fun collectVariants() {
        flow.collectLatest { booleanValue ->
            if (booleanValue as Boolean) {
                // ConcatAdapter does not add an adapter it already holds, so repeated true values
                // add it only once.
                fragment.variantsConcatAdapter.addAdapter(fragment.addVariantAdapter as androidx.recyclerview.widget.RecyclerView.Adapter<*>)
            } else {
                fragment.variantsConcatAdapter.removeAdapter(fragment.addVariantAdapter as androidx.recyclerview.widget.RecyclerView.Adapter<*>)
            }
        }
    }
}
