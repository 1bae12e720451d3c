/*
 * Writes each emitted title into the quick-order dialog's customer name field, suspending while
 * the flow is collected.
 */
package app.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class TitleFlowCollector(private val flow: Flow<String>, private val fragment: QuickOrderDialogFragment) {
    suspend fun collect() {
        flow.collectLatest { title ->
            fragment.binding.customerName.setText(title)
        }
    }
}
