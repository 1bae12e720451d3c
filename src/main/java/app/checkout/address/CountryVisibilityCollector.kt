/*
 * Shows the shopCountry view when the flow emits true and hides it otherwise.
 */
package app.checkout.address

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class CountryVisibilityCollector(
    private val flow: Flow<Boolean>,
    private val shopForm: ShopDetailFragment
) {
    suspend fun collect() {
        flow.collectLatest { visible ->
            with(shopForm) {
                // GONE rather than INVISIBLE, so the hidden field takes no layout space.
                binding.shopCountry.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }
}
