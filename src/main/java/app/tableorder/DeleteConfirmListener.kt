/*
 * Dismisses the dialog, then runs DeleteOrderingCoroutine in the view model's scope. It does not
 * check which button was pressed.
 */
package app.tableorder

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DeleteConfirmListener(private val f: TableOrderingFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        with(f.viewModel) { viewModelScope.launch { DeleteOrderingCoroutine(f.viewModel).run() } }
    }
}
