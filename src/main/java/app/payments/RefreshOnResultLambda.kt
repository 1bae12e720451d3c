/*
 * Bundle callback that ignores its argument and launches refreshPayments in viewModelScope, so the
 * work is cancelled if the view model is cleared.
 */
package app.payments

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RefreshOnResultLambda(private val fragment: PaymentMethodsFragment) : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch {
                    viewModel.paymentsRepository.refreshPayments()
                }
    }
}
