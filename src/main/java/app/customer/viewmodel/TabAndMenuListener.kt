/*
 * Serves one host fragment in two roles: it titles the tabs of a TabLayoutMediator and handles
 * toolbar filter and sort clicks. Each role casts the host to a different type,
 * CustomerSortRepository for tab titles and DiscountListFragment for menu clicks, so each method
 * needs a host of that type or the cast throws ClassCastException. Menu clicks build discount
 * dialogs from the view model's lists and show them without a tag.
 */
package app.customer.viewmodel

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.garmevia.dralarix.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.base.BaseViewModelFragment
import app.discount.list.DiscountFilterDialog
import app.discount.list.DiscountListFragment
import app.discount.list.DiscountSortingDialog

internal class TabAndMenuListener(private val host: BaseViewModelFragment) :
    TabLayoutMediator.TabConfigurationStrategy,
    Toolbar.OnMenuItemClickListener {
    
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = host as CustomerSortRepository
        // Position 0 gets the products title, and every other position, not only 1, gets the
        // categories title.
        tab.text = if (position == 0) {
            fragment.getString(R.string.tab_layout_products)
        } else {
            fragment.getString(R.string.tab_layout_categories)
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = host as DiscountListFragment
        when (item.itemId) {
            R.id.filter -> {
                val viewModel = fragment.viewModel
                val dialog = DiscountFilterDialog().apply {
                    arguments = bundleOf(
                        "statuses" to ArrayList(viewModel.items),
                        "methods" to ArrayList(viewModel.tags),
                    )
                }
                dialog.show(fragment.childFragmentManager, null)
            }
            R.id.sort -> {
                val viewModel = fragment.viewModel
                val items = ArrayList(viewModel.sortOptions)
                // If the selected sort is not among the options, indexOf gives -1, and that value
                // is passed as the position.
                val selected = viewModel.sortOptions.indexOf(viewModel.selectedSort.value)
                DiscountSortingDialog().apply {
                    arguments = bundleOf("items" to items, "position" to selected)
                }.show(fragment.childFragmentManager, null)
            }
        }
        return true
    }
}
