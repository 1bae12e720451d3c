/*
 * Drives the refresh layout's spinner from each emitted Boolean, spinning while the value is true.
 */
package app.category

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun CategoryEditFragment.collectRefresh(flow: Flow<Boolean>) {
    flow.collectLatest {
        binding.refreshLayout.isRefreshing = it
    }
}
