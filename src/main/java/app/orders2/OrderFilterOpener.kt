/*
 * Opens the order filter dialog, then checks the fulfillmentCombined view so the combined option
 * shows as selected.
 */
package app.orders2

import app.report.orders.OrderFilterDialog

class OrderFilterOpener(
    private val fragment: OrderListFragment
) : () -> Unit {
    override fun invoke() {
        OrderFilterDialog().show(
            fragment.childFragmentManager, "order_filter"
        )
        fragment.binding.fulfillmentCombined.isChecked = true
    }
}
