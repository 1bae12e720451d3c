/*
 * Deletes the owner's current custom payment when the dialog is clicked. On success it calls
 * clearData, and on failure it posts the error message.
 */
package shop.payment.custom

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.di4.onFailure
import app.di4.onSuccess
import kotlinx.coroutines.launch

class DeleteConfirmListener(private val owner: PaymentCustomFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val viewModel = owner.viewModel
        viewModel.viewModelScope.launch {
            val result = viewModel.repository.deleteCustomPayment(viewModel.payment!!.id)
            result.onSuccess {
                viewModel.clearData()
            }
            result.onFailure {
                viewModel.postInfo(it.message)
            }
        }
        // Dismisses at once, without waiting for the launched delete to finish.
        dialog.dismiss()
    }
}
