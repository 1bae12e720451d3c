package app.customer.viewmodel

import com.garmevia.dralarix.R
import km.ColorIndicator
import km.SortMenuHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class SortCollector(
    val flow: Flow<Boolean>,
    val target: ColorIndicator,
    val owner: CustomerSortRepository
) {

    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        // collectLatest drops an unfinished update when a newer value arrives; the toolbar is
        // re-read each time.
        flow.collectLatest {
            if (it) {
                SortMenuHelper.select(target, owner.getState().toolbar, R.id.sort)
            } else {
                SortMenuHelper.deselect(target, owner.getState().toolbar, R.id.sort)
            }
        }
    }
}
