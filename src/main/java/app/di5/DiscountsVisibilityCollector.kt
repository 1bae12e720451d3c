/*
 * Keeps the fragment's discounts view visible while the flow's latest value is true and gone while
 * it is false.
 */
package app.di5

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class DiscountsVisibilityCollector(
    private val discountPreferences: Flow<Boolean>,
    private val fragment: StoreFragment
) {
    suspend fun collect() {
        discountPreferences.collectLatest {
            // GONE, not INVISIBLE, so the hidden view takes up no layout space.
            fragment.binding.discounts.visibility = if (it) View.VISIBLE else View.GONE
        }
    }
}
