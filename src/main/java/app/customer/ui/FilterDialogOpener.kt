package app.customer.ui

import app.discount.filter.CustomerFilterDialog

/**
 * Opens [CustomerFilterDialog] and checks the filters chip.
 * Used by [CustomerListFragment].
 */
internal class FilterDialogOpener(
    private val fragment: CustomerListFragment
) : () -> Unit {
    /** Show filter dialog and leave the filters chip checked. */
    override fun invoke() {
        CustomerFilterDialog().show(fragment.childFragmentManager, "filter_dialog")
        // The chip is checked whether the dialog applies a filter or is dismissed.
        fragment.binding.filtersChip.isChecked = true
    }
}
