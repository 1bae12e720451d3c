/*
 * Mirrors a nullable archived flag onto the order screen. The archived note and the unarchive menu
 * item show only for true, and the archive item shows only for false.
 */
package app.order

import androidx.core.view.isVisible
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ArchiveStateObserver(
    private val flow: Flow<Boolean?>,
    private val orderFragment: OrderDetailFragment,
) {

    suspend fun observe() {
        flow.collectLatest { isArchived ->
            orderFragment.binding.noteArchivedOrder.isVisible = isArchived == true

            val menu = orderFragment.binding.toolbar.menu
            // With null, the note and both menu items are hidden.
            menu.findItem(R.id.archive).isVisible = isArchived == false
            menu.findItem(R.id.unarchive).isVisible = isArchived == true
        }
    }
}
