/*
 * Handles the customer list's toolbar menu. Export, filter and sort each open a dialog in the
 * fragment's childFragmentManager under their own tag.
 */
package app.customer.ui

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.garmevia.dralarix.R
import app.discount.filter.CustomerFilterDialog
import dialogs.OrderSortingDialog
import export.ExportContract

class MenuClickListener(
    private val fragment: CustomerListFragment
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.export_customers -> ExportContract.newInstance(ExportContract.ExportType.CUSTOMERS)
                .show(fragment.childFragmentManager, "export_customers")

            R.id.filter -> CustomerFilterDialog().show(fragment.childFragmentManager, "filter_dialog")

            // The sort dialog starts with the current sort selected, or an empty string if none is
            // set, and lists the view model's shops.
            R.id.sort -> fragment.viewModel.run {
                OrderSortingDialog.newInstance(
                    1,
                    selected = filters.value.sort.orEmpty(),
                    items = shops
                ).show(fragment.childFragmentManager, "sorting_dialog")
            }
        }
        // Returns true for every item, unknown ids included, so each click counts as handled.
        return true
    }
}
