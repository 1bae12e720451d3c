/*
 * Ties the extensions view's visibility to the gstCheck flow: true shows the view, and false
 * removes it from the layout.
 */
package app.di5

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ExtensionsVisibilityCollector(
    private val gstCheck: Flow<Boolean>,
    private val fragment: StoreFragment
) {
    /**
     * Call this from a coroutine; it returns only when gstCheck completes or that coroutine is
     * cancelled.
     */
    suspend fun collect() {
        gstCheck.collectLatest {
            fragment.binding.extensions.visibility = if (it) View.VISIBLE else View.GONE
        }
    }
}
