/*
 * Deletes the shown discount on a confirmation-dialog click, using the fragment's view model, then
 * dismisses the dialog.
 */
package app.discount2

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DeleteConfirmListener(private val fragment: DiscountDetailsFragment): DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        val viewModel = fragment.viewModel
        val id = viewModel.discountState.value.id
        // A null id skips deletion; dismissal still happens.
        if (id != null) {
            viewModel.viewModelScope.launch { viewModel.deleteDiscount(id) }
        }
        di.dismiss()
    }


}
