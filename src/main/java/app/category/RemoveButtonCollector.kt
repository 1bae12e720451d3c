/*
 * Shows the remove-image card while the flow emits true; false removes it from layout.
 */
package app.category

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun CategoryEditFragment.collectRemoveButton(flow: Flow<Boolean>) {
    flow.collectLatest {
        binding.removeImageCard.visibility = if (it) View.VISIBLE else View.GONE
    }
}
