/*
 * Handles a click by its integer action. With 0, the fragment must be the product filter dialog,
 * and its status selection is emptied. Any other value hides a payment methods fragment's
 * keyboard.
 */
package app.address.viewmodel

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.payments.PaymentMethodsFragment
import kotlinx.coroutines.launch

class ApplyClickListener(
    private val fragment: Fragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val dialog = fragment as ProductFilterDialog
                val viewModel = dialog.viewModel
                // Clears every selected status
                viewModel.viewModelScope.launch {
                    FilterApplyTask(viewModel, emptyList()).run()
                }
                // The dialog closes at once, without waiting for the launched task.
                dialog.dismiss()
            }
            else -> (fragment as PaymentMethodsFragment).hideKeyboard()
        }
    }
}
