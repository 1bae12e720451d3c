package app.account.contacts

import android.view.View
import app.base.BaseViewModelFragment
import app.customer.ui.CustomerListFragment

/**
 * Mode 0 hides the keyboard of any target; any other mode needs a CustomerListFragment, or the
 * unchecked cast fails with ClassCastException.
 */
class ClickListener(
    val target: BaseViewModelFragment, val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> target.hideKeyboard()
            else -> {
                val fragment = target as CustomerListFragment
                val viewModel = fragment.viewModel

                // Clears both filter lists and keeps the rest of the current filter
                val value = viewModel.filters.value
                viewModel.repository.filterState.value =
                    value.copy(types = emptyList(), provinces = emptyList())
            }
        }
    }
}
