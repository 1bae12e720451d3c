/*
 * Shows the refund dialog's progress bar while isPrinting is true and hides it otherwise.
 */
package app.order

import android.view.View
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.collectLatest

class ProgressVisibilityCollector(private val fragment: OrderRefundDialog){
    suspend fun collect() {
        // If viewModel or isPrinting is null, collect returns without observing.
        fragment.viewModel?.isPrinting?.asFlow()?.collectLatest {
            fragment.binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
    }
}
