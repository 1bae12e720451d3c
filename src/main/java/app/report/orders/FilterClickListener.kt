/*
 * Handles two click actions chosen by an integer code. Code 0 resets the order report to no
 * selected options over all time and closes the filter dialog. Any other code hides the discount
 * list's keyboard.
 */
package app.report.orders

import android.view.View
import app.discount.list.DiscountListFragment
import app.order.model.DateRange

/**
 * fragment must be an OrderFilterDialog for action 0 and a DiscountListFragment otherwise, or the
 * cast throws ClassCastException.
 */
class FilterClickListener(private val fragment: Any, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val orderFilterDialog = fragment as OrderFilterDialog
                val viewModel: OrderReportViewModel = orderFilterDialog.viewModel

                viewModel.generateReport(
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    DateRange.ALL_TIME
                )
                orderFilterDialog.dismiss()
            }

            else -> (fragment as DiscountListFragment).hideKeyboard()
        }
    }
}
