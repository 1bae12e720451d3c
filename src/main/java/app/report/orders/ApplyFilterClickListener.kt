/*
 * Turns the order filter dialog's checked chips and period radio button into a report request,
 * then closes the dialog. For each chip group, its checked ids are matched against the dialog's
 * option list for that group. The matched option values are passed to generateReport in a fixed
 * order.
 */
package app.report.orders

import android.view.View
import app.order.model.DateRange
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.OrderAvailableFilter

class ApplyFilterClickListener(private val fragment: OrderFilterDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        // A chip is matched only when its view id equals the hashCode of an option's value. Ids
        // with no matching option are skipped, so a group with nothing checked gives an empty
        // list.
        val selectedCategories = mutableListOf<OrderAvailableFilter.FilterOption>()
        val selectedBrands = mutableListOf<OrderAvailableFilter.FilterOption>()
        val selectedSizes = mutableListOf<OrderAvailableFilter.FilterOption>()
        val selectedColors = mutableListOf<OrderAvailableFilter.FilterOption>()

        // Collect payment status options
        fragment.binding.paymentGroup.checkedChipIds.forEach { id ->
            fragment.paymentStatuses.find { it.value.hashCode() == id }?.let { selectedCategories.add(it) }
        }

        // Collect fulfillment status options
        fragment.binding.fulfillmentGroup.checkedChipIds.forEach { id ->
            fragment.fulfillmentStatuses.find { it.value.hashCode() == id }?.let { selectedBrands.add(it) }
        }

        // Collect fulfillment method options
        fragment.binding.fulfillmentMethodGroup.checkedChipIds.forEach { id ->
            fragment.fulfillmentMethods.find { it.value.hashCode() == id }?.let { selectedSizes.add(it) }
        }

        // Collect payment method options
        fragment.binding.paymentTypeGroup.checkedChipIds.forEach { id ->
            fragment.paymentMethods.find { it.value.hashCode() == id }?.let { selectedColors.add(it) }
        }

        // An unchecked group (id -1) or any unlisted id falls through to LAST_30D. For example,
        // clearing the period selection reports the last 30 days.
        val selectedDateRange = when (fragment.binding.periodFilterGroup.checkedRadioButtonId) {
            R.id.date_all_time -> DateRange.ALL_TIME
            R.id.date_today -> DateRange.TODAY
            R.id.date_yesterday -> DateRange.YESTERDAY
            R.id.date_last_7d -> DateRange.LAST_7D
            else -> DateRange.LAST_30D
        }

        // Arguments go in this order: payment statuses, fulfillment statuses, fulfillment methods,
        // payment methods, then the period.
        fragment.viewModel.generateReport(
            selectedCategories.map { it.value },
            selectedBrands.map { it.value },
            selectedSizes.map { it.value },
            selectedColors.map { it.value },
            selectedDateRange
        )
        // The dialog is dismissed only after the request has been issued, so the dialog's lists
        // and binding are read while it is still open.
        fragment.dismiss()
    }
}
