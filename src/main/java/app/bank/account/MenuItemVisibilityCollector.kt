/*
 * Sets whether the toolbar's disable menu item is visible from a Boolean flow. If the menu has no
 * such item, the value is skipped.
 */
package app.bank.account

import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class MenuItemVisibilityCollector(
    private val flow: Flow<Boolean>,
    private val viewModel: PaymentFragment
) {

    suspend fun collect() {
        flow.collectLatest { show ->
            viewModel.binding.toolbar.menu
                .findItem(R.id.disable)?.isVisible = show
        }
    }
}
