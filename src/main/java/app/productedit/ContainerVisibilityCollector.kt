/*
 * Mirrors a Boolean flow onto the fragment's action container: true shows it, and false hides it
 * with GONE so it takes no layout space.
 */
package app.productedit

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ContainerVisibilityCollector(
    private val flow: Flow<Boolean>,
    private val fragment: ProductEditFragment
) {

    suspend fun collect() {
        flow.collectLatest { value ->
            fragment.binding.containerActions.visibility = if (value) View.VISIBLE else View.GONE
        }
    }

}
