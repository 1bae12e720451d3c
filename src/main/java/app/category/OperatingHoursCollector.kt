/*
 * Shows the operating-hours container on true and removes it from layout (GONE) on false.
 */
package app.category

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun CategoryEditFragment.collectOperatingHours(flow: Flow<Boolean>) {
    flow.collectLatest {
        binding.operatingHoursContainer.visibility = if (it) {
            View.VISIBLE
        } else View.GONE
    }
}
