/*
 * Shows or hides the toolbar's print-receipt menu item to match each boolean the flow emits,
 * suspending while it collects.
 */
package app.order

import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ReceiptMenuBinder(private val flow: Flow<Boolean>, private val fragment: OrderDetailFragment) {
    suspend fun bind() {
        flow.collectLatest { visible ->
            fragment.binding.toolbar.menu.findItem(R.id.print_receipt).isVisible = visible
        }
    }
}
