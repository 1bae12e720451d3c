/*
 * Confirm button of the delete dialog: launches DeleteCategoryCoroutine in the view model's scope
 * for the loaded category's id.
 */
package app.category

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DeleteCategoryListener(private val fragment: CategoryEditFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.apply {
            // With no category or no id nothing is launched, but the dialog is still dismissed.
            viewModel.category?.id?.let { categoryId ->
                viewModel.viewModelScope.launch { DeleteCategoryCoroutine(viewModel, categoryId)() }
            }
            dialog.dismiss()
        }
    }
}
