package app.checkout

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Positive-button listener for the delete-tax alert. Dismisses the dialog and
 * triggers the deletion flow inside the view model scope.
 */
class DeleteConfirmListener(private val fragment: TaxFormFragment) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        val viewModel = fragment.viewModel
        // This runs in viewModelScope, so the deletion continues after the dialog closes and is
        // cancelled only when the view model is cleared.
        viewModel.viewModelScope.launch { TaxFeeSyncCoroutine(viewModel).sync() }
    }
}
