/*
 * Shows or hides the print-ticket item in the host's toolbar menu to match each Boolean the flow
 * emits.
 */
package app.order

import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class PrintMenuFlowCollector(
    private val flow: Flow<Boolean>,
    private val host: OrderDetailFragment
) {

    suspend fun run() {
        flow.collectLatest { isVisible ->
            host.binding.toolbar.menu.findItem(R.id.print_order_ticket).setVisible(isVisible)
        }
    }
}
