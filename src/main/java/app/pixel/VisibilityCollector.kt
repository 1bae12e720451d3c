/*
 * Switches the fragment's panels and the toolbar's delete item from each Boolean the flow emits.
 */
package app.pixel

import android.view.View
import com.garmevia.dralarix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class VisibilityCollector(
    private val flow: Flow<Boolean>,
    private val host: MetaPixelFragment
) {

    suspend fun collect() {
        flow.collectLatest { value ->
            with(host.binding) {
                // true shows the status panel and the delete item and hides the instructions;
                // false does the reverse for all three.
                llInstructions.visibility = if (value) View.GONE else View.VISIBLE
                llStatus.visibility = if (value) View.VISIBLE else View.GONE
                toolbar.menu.findItem(R.id.delete).isVisible = value
            }
        }
    }
}
