/*
 * Watches the e-mail field. Each edit stores the text and records whether its lowercase form is a
 * valid address. For receipts or orders, each edit also restarts a delayed reload for the current
 * date range.
 */
package export

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.viewModelScope
import app.base.ViewUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.order.model.DateRange

internal class SearchTextWatcher(private val viewModel: ExportViewModel) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val inputEmail = s.toString()
        viewModel.contactEmail.value = inputEmail
        // Validity is checked on the lowercase text, while contactEmail keeps the text exactly as
        // typed.
        viewModel.idle.value = ViewUtils.isValidEmail(inputEmail.lowercase())
        if (listOf(ExportContract.ExportType.RECEIPTS, ExportContract.ExportType.ORDERS).contains(viewModel.exportType)) {
            viewModel.loading5.value = false
            viewModel.loadJob?.cancel()
            viewModel.loadJob = viewModel.viewModelScope.launch {
                // Each keystroke cancels the pending job, so the reload runs only after one second
                // without edits; typing five characters in quick succession triggers a single
                // query.
                delay(1000)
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
