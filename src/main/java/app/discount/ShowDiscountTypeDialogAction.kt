/*
 * Shows a list dialog of the view model's type labels; the array keeps their order, so a clicked
 * index maps back to its label.
 */
package app.discount

import android.app.AlertDialog

class ShowDiscountTypeDialogAction(
    private val owner: CreateDiscountFragment
) : () -> Unit {
    override fun invoke() {
        val labels = owner.viewModel.typeLabels
        val typeDialog = AlertDialog.Builder(owner.requireContext())
        val items = labels.toTypedArray()
        val listener = DiscountTypeClickListener(owner)
        typeDialog.setItems(items, listener).show()
    }
}
