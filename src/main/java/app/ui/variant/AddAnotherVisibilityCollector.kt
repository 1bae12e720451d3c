/*
 * Shows the fragment's add-another-size button while the Boolean flow emits true and removes it
 * from the layout while it emits false.
 */
package app.ui.variant

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class AddAnotherVisibilityCollector(
        val flow: Flow<Boolean>,
        val fragment: VariantOptionsFragment
) {
    suspend fun collectVisibility() {
        flow.collectLatest {
            fragment.binding.addAnotherSizeButton.visibility = if(it) View.VISIBLE else View.GONE
        }
    }
}
