/*
 * Opens the product filter dialog or the sorting dialog from the toolbar menu of a
 * CustomerSortRepository fragment, each shown through that fragment's child fragment manager, with
 * the sort dialog seeded from the view model's filter state and items.
 */
package app.customer.viewmodel

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.garmevia.dralarix.R
import dialogs.OrderSortingDialog
import app.address.viewmodel.ProductFilterDialog

internal class ProductsMenuListener(private val fragment: CustomerSortRepository) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.filter -> {
                ProductFilterDialog().show(fragment.childFragmentManager, "filter_dialog")
            }
            R.id.sort -> {
                // A null sort in the filter state is passed as an empty string, and the first
                // argument is always 0.
                OrderSortingDialog.newInstance(
                    0,
                    fragment.viewModel.filterState.value.sort ?: "",
                    fragment.viewModel.items,
                ).show(fragment.childFragmentManager, "sorting_dialog")
            }
        }
        // Returns true for every item, including ids it does not handle, so each click counts as
        // consumed.
        return true
    }
}
