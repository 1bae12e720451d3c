/*
 * Feeds each emitted list of order attributes into the fragment's extra adapter. It shows the
 * custom attributes divider only when that list has items.
 */
package app.order

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class AttributesCollector(
    private val attributesFlow: Flow<List<OrderDetailAdapter.DataItem>>,
    private val fragment: OrderDetailFragment
) {

    suspend fun collect() {
        attributesFlow.collectLatest { attributes ->
            fragment.extraAdapter.value.submitList(attributes)
            fragment.binding.customAttributesDivider.visibility =
                if (attributes.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }
}
