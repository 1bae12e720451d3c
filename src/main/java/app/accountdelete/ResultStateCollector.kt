/*
 * Drives a three-way view switch: for each UiState, exactly one of the progress bar, error view
 * and result view is made visible and the other two are hidden. Collection keeps running until the
 * flow completes or the calling coroutine is cancelled.
 */
package app.accountdelete

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Switches between the progress, error and result views for each emitted state.
 */
class ResultStateCollector(
    private val flow: Flow<AccountDeleteViewModel.UiState>,
    private val fragment: AccountDeleteFragment
) {
    suspend fun collect() {
        // No branch suspends, so a newer state from collectLatest cannot interrupt one halfway,
        // and the views are never left in a mixed state.
        flow.collectLatest { state ->
            when (state) {
                // Loading: only the progress bar is visible.
                AccountDeleteViewModel.UiState.Loading -> {
                    val resultView = fragment.getBinding37().resultView
                    // INVISIBLE rather than GONE, so the result view keeps its layout space while
                    // loading or showing an error.
                    resultView.setVisibility(View.INVISIBLE)
                    val errorView = fragment.getBinding37().errorView
                    errorView.setVisibility(View.GONE)
                    val progressBar = fragment.getBinding37().progressBar
                    progressBar.setVisibility(View.VISIBLE)
                }
                // Error: only the error view is visible, and the progress bar is removed from
                // layout.
                AccountDeleteViewModel.UiState.Error -> {
                    val resultView = fragment.getBinding37().resultView
                    resultView.setVisibility(View.INVISIBLE)
                    val errorView = fragment.getBinding37().errorView
                    errorView.setVisibility(View.VISIBLE)
                    val progressBar = fragment.getBinding37().progressBar
                    progressBar.setVisibility(View.GONE)
                }
                // Success: only the result view is visible, and the progress bar and error view
                // are both removed from layout.
                AccountDeleteViewModel.UiState.Success -> {
                    val resultView = fragment.getBinding37().resultView
                    resultView.setVisibility(View.VISIBLE)
                    val errorView = fragment.getBinding37().errorView
                    errorView.setVisibility(View.GONE)
                    val progressBar = fragment.getBinding37().progressBar
                    progressBar.setVisibility(View.GONE)
                }
            }
        }
    }
}
