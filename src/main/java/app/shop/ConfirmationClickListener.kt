/*
 * Handles a click on the confirmation dialog by turning the schedule off in the view model's
 * scope, showing the open-after dialog with the given reset flag, then dismissing the dialog.
 */
package app.shop

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ConfirmationClickListener(
    private val fragment: HomeFragment,
    private val reset: Boolean
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val viewModel = fragment.viewModel
        // launch returns at once, so the open-after dialog is shown without waiting for the update
        // to finish.
        viewModel.viewModelScope.launch {
            ScheduleEnabledUpdater(viewModel, false).update()
        }
        fragment.showOpenAfterDialog(reset)
        di.dismiss()
    }
}
