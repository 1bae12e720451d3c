/*
 * Collects the list's combined load states. For each state it shows a red snackbar on a refresh
 * error and switches the owning fragment's empty and loading frames on or off.
 */
package app.listitems

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.base.ViewUtils
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class StateViewUpdater(
    private val flow: Flow<CombinedLoadStates>,
    private val owner: ReviewListFragment
) {

    suspend fun run() {
        flow.collectLatest { state ->
            if (state.refresh is LoadState.Error) {
                // A null error message falls back to empty snackbar text.
                val errorMessage = (state.refresh as LoadState.Error).error.message ?: ""
                ViewUtils.showSnackbar(
                    owner,
                    errorMessage,
                    R.color.red, R.color.white,
                ).show()
            }

            // Both frames appear only when owner.sortOptions has no items, so a refresh over a
            // filled list shows neither.
            val isListEmpty = (owner.sortOptions.itemCount == 0)

            owner.binding.emptyFrame.visibility =
                if (isListEmpty && state.refresh is LoadState.NotLoading) View.VISIBLE else View.GONE

            owner.binding.loadingFrame.visibility =
                if (isListEmpty && state.refresh is LoadState.Loading) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }
}
