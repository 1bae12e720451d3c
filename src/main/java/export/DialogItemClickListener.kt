/*
 * Handles a tap in the period list: it stores the chosen date range and, for receipts or orders,
 * reloads data for that range while the loading5 flag is held false.
 */
package export

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.order.model.DateRange

internal class DialogItemClickListener(private val fragment: ExportContract) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val viewModel = fragment.viewModel
        // The tapped row index is used as a DateRange ordinal, so the list must show the ranges in
        // enum order; row 0 picks the first constant.
        viewModel.dateRange.value = DateRange.values()[which]
        if (listOf(ExportContract.ExportType.RECEIPTS, ExportContract.ExportType.ORDERS).contains(viewModel.exportType)) {
            viewModel.loading5.value = false
            // Cancelling the previous load first means only the latest chosen range finishes and
            // sets loading5 back to true.
            viewModel.loadJob?.cancel()
            viewModel.loadJob = viewModel.viewModelScope.launch {
                when (viewModel.exportType) {
                    ExportContract.ExportType.RECEIPTS -> viewModel.exportRepository.refreshCompletedOrders((viewModel.dateRange.value ?: DateRange.TODAY).getDateRangeParam())
                    ExportContract.ExportType.ORDERS -> viewModel.exportRepository.hasOrdersForStatus((viewModel.dateRange.value ?: DateRange.TODAY).getDateRangeParam())
                    else -> 0
                }
                viewModel.loading5.value = true
            }
        } else {
            viewModel.loading5.value = true
        }
    }
}
