/*
 * Mirrors each Boolean from the flow onto the save button's enabled state.
 */
package app.category

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun CategoryEditFragment.collectControlEnabled(flow: Flow<Boolean>) {
    flow.collectLatest {
        binding.saveButton.isEnabled = it
    }
}
