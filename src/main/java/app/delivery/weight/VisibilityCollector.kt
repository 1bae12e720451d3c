/*
 * Shows or hides the per-product section and the all-products row together from each boolean the
 * flow emits.
 */
package app.delivery.weight

import kotlinx.coroutines.flow.Flow

class VisibilityCollector(
    private val flow: Flow<Boolean>,
    private val fragment: DeliveryProductWeightFragment
) {
    suspend fun collect() {
        flow.collect {
            // True inserts the per-product adapter into the concatenated list and false detaches
            // it, so its rows appear or disappear.
            if (it) fragment.concatAdapter.addAdapter(fragment.productAdapter)
            else fragment.concatAdapter.removeAdapter(fragment.productAdapter)

            fragment.allProductAdapter.setVisible(it)
        }
    }
}
