/*
 * Applies the sorting option picked in a dialog to the edited category.
 */
package app.category

import android.content.DialogInterface

class SortOptionClickListener(private val fragment: CategoryEditFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val viewModel = fragment.viewModel
        // The clicked position indexes sortingOptions; only the option's first value is stored.
        val option = viewModel.sortingOptions[i]
        val category = viewModel.categoryState.value
        viewModel.categoryState.value = category.copy(defaultSorting = option.first)
    }
}
