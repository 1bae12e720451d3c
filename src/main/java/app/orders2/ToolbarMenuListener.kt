/*
 * Handles taps on the order list's toolbar menu by opening the matching dialog or navigation
 * target: sorting, filtering, archived orders, or export of orders or receipts. Every dialog is
 * shown on the fragment's child fragment manager.
 */
package app.orders2

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.garmevia.dralarix.R
import dialogs.OrderSortingDialog
import export.ExportContract as ExportDialog
import app.report.orders.OrderFilterDialog

class ToolbarMenuListener(private val fragment: OrderListFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.sort -> {
                val options = fragment.viewModel.orderingOptions
                // With no sort set, an empty string is passed as the selected option.
                val selected = fragment.viewModel.filterState.value.sort.orEmpty()
                OrderSortingDialog.newInstance(3, selected, options).show(
                    fragment.childFragmentManager, null
                )
            }

            R.id.filter -> {
                // Only the filter entry is tracked here, while sort choices are tracked once
                // applied.
                Analytics.track(AnalyticsEvent.seller_orders_listing_filter_click, emptyMap())
                OrderFilterDialog().show(fragment.childFragmentManager, "order_filter")
            }

            R.id.archived_orders -> {
                fragment.viewModel.run {
                    // Navigates to the archived order list destination that the user repository's
                    // order holds.
                    productRepository.navigateTo(userRepository.order.archivedOrderList)
                }
            }

            R.id.export_orders -> {
                ExportDialog.newInstance(ExportDialog.ExportType.ORDERS).show(fragment.childFragmentManager, "export_orders")
            }
            R.id.export_receipts -> {
                ExportDialog.newInstance(ExportDialog.ExportType.RECEIPTS).show(fragment.childFragmentManager, "export_receipts")
            }
        }
        // Reports the click as handled for every item id, including ids that match no branch.
        return true
    }


}
