/*
 * Dialog confirm handler that disables the fragment's payment method in the view model's scope,
 * clears data on success and posts failures as errors.
 */
package app.payment.config

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.di4.onFailure
import app.di4.onSuccess
import kotlinx.coroutines.launch

class ReviewDialogConfirmListener(
    private val owner: PaymentMethodFragment
): DialogInterface.OnClickListener {

    override fun onClick(p0: DialogInterface?, p1: Int) {
        with (owner) {
            viewModel.run {
                viewModelScope.launch {
                    startLoading()
                    repository.enablePaymentMethod(paymentMethod, false)
                        .onSuccess { clearData() }
                        .onFailure { postError(it.message) }
                    stopLoading()
                }
            }
        }
        // The dialog is dismissed right after launch, without waiting for the repository call to
        // finish.
        p0?.dismiss()
    }
}
