/*
 * Opens a list of the period labels; tapping one is handled by DialogItemClickListener, which maps
 * the row index to a date range.
 */
package export

import android.app.AlertDialog

internal class ShowItemsDialog(private val fragment: ExportContract) : () -> Unit {
    override fun invoke() {
        AlertDialog.Builder(fragment.requireContext())
            .setItems(fragment.viewModel.dateLabels.toTypedArray(), DialogItemClickListener(fragment))
            .show()
    }
}
