/*
 * Shows or hides the fragment's gcashIcon from a Boolean flow: true gives VISIBLE, and false gives
 * GONE, which also frees its layout space.
 */
package app.bank.account

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class GcashVisibilityCollector(
    private val flow: Flow<Boolean>,
    private val viewModel: PaymentFragment
) {

    suspend fun collect() {
        flow.collectLatest { show ->
            viewModel.binding.gcashIcon.visibility =
                if (show) View.VISIBLE else View.GONE
        }
    }
}
