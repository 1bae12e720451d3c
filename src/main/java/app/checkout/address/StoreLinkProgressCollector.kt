/*
 * Shows the storeLinkProgress view while the flow emits true and hides it when it emits false.
 */
package app.checkout.address

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class StoreLinkProgressCollector(
    private val flow: Flow<Boolean>,
    private val shopForm: ShopDetailFragment
) {
    suspend fun collect() {
        flow.collectLatest { isLoading ->
            with(shopForm) {
                // GONE, not INVISIBLE, so the hidden indicator frees its layout space.
                binding.storeLinkProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }
    }
}
