/*
 * Mirrors each value from the view model's order selection flow into the header text field while
 * the caller's coroutine runs.
 */
package app.order

import kotlinx.coroutines.flow.collectLatest

class HeaderTextCollector(private val fragment: QuickOrderDialogFragment) {
    suspend fun collectHeader() {
        fragment.viewModel.getOrderSelectionHandler().collectLatest { value ->
            binding.m.setText(value)
        }
    }

    private val binding: FragmentOrderBinding
        get() = fragment.binding
}
