/*
 * Mirrors each Boolean the flow emits onto whether the fragment's action button is enabled.
 */
package app.discount2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class EnabledBinder(
    private val flow: Flow<Boolean>,
    private val fragment: DiscountDetailsFragment
) {
    suspend fun bind() {
        flow.collectLatest { b ->
            fragment.binding11.actionButton.isEnabled = b
        }
    }

}
