/*
 * Shows a plain list dialog of the view model's type labels. The rows keep typeLabels' order,
 * which ItemSelectListener relies on when it indexes by position.
 */
package app.discount

import android.app.AlertDialog

class ItemsDialogShower(private val fragment: DiscountDetailsFragment) : () -> Unit {
    override fun invoke() {
        AlertDialog.Builder(fragment.requireContext())
            .setItems(fragment.viewModel.typeLabels.toTypedArray(), ItemSelectListener(fragment))
            .show()
    }
}
