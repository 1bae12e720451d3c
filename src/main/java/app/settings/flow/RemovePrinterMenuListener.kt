/*
 * Handles the toolbar's remove item by showing a confirmation dialog. The dialog's action launches
 * PrinterRefreshRoutine.refresh in viewModelScope, so the work continues even if the fragment's
 * view goes away.
 */
package app.settings.flow

import android.view.MenuItem
import androidx.lifecycle.viewModelScope
import app.base.ViewUtils
import com.garmevia.dralarix.R
import kotlinx.coroutines.launch

class RemovePrinterMenuListener(
    private val fragment: PrinterDetailFragment,
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        ViewUtils.showConfirmDialog(
            fragment.requireContext(),
            fragment.getString(R.string.dialog_remove_printer_text),
            fragment.getString(R.string.confirm_removal),
            fragment.getString(R.string.dialog_remove_btn),
            action = {
                fragment.viewModel.viewModelScope.launch {
                    PrinterRefreshRoutine(fragment.viewModel).refresh()
                }
            },
        )
        // Returning true marks the click as consumed, so no further menu handling runs.
        return true
    }
}
